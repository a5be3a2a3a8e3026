/*
 * Handles the version-check response on FirstPageActivity's start screen. The loading view is
 * hidden, then the JSON value "query.run_number" decides the route. "1" parses a VersionInfo and
 * opens UpdateAppActivity for a result with request code 20, and "12" hands over to autoLogin. Any
 * other value, a null VersionInfo, a parse exception or a network failure shows the loading error
 * view with retryListener, so the check can be run again.
 */
package com.meldevex.woban.activity;

import android.content.Context;
import android.content.Intent;

import com.meldevex.woban.R;
import com.meldevex.woban.model.VersionInfo;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.util.ResourceUtils;
import com.lidroid.xutils.http.ResponseInfo;

import org.json.JSONObject;

final class CheckUpdateCallback extends RequestCallback {
    final FirstPageActivity activity;

    public CheckUpdateCallback(final FirstPageActivity activity, Context context, String activityName) {
        super(context, activityName, false);
        this.activity = activity;
    }

    @Override
    public final void onResult(ResponseInfo responseInfo) {
        activity.loadingView.hide();
        String result = (String) responseInfo.result;

        try {
            JSONObject object = new JSONObject(result);
            JSONObject queryObject = object.optJSONObject("query");
            // A missing run_number yields an empty string and lands in the final else. A missing
            // "query" object makes queryObject null, and the resulting NullPointerException is
            // handled by the catch below.
            String run_number = queryObject.optString("run_number");

            // 通讯成功
            if (run_number.equals("1")) {
                VersionInfo info = VersionInfo.parse(result);

                if (info != null) {
                    Intent intent = new Intent(activity, UpdateAppActivity.class);
                    intent.putExtra("updateInfo", info);
                    activity.startActivityForResult(intent, 20);
                } else {
                    activity.loadingView.showError(R.drawable.view_loading_error, ResourceUtils.getString(activity.context, R.string.com_error_info_net_error), activity.retryListener);
                }

            } else if (run_number.equals("12")) {
                // Run number "12" skips the update screen and goes straight to automatic login.
                activity.autoLogin();
            } else {
                activity.loadingView.showError(R.drawable.view_loading_error, ResourceUtils.getString(activity.context, R.string.com_error_info_net_error), activity.retryListener);
            }

            // 客户端解析错误
        } catch (Exception e) {
            e.printStackTrace();
            activity.loadingView.showError(R.drawable.view_loading_error, ResourceUtils.getString(activity.context, R.string.com_error_info_net_error), activity.retryListener);
        }
    }

    @Override
    public final void onFailure() {
        activity.loadingView.showError(R.drawable.view_loading_error, ResourceUtils.getString(activity.context, R.string.com_operation_fail), activity.retryListener);
    }

    @Override
    public final void onRelogin() {
        activity.loadingView.hide();
    }
}
