/*
 * Handles the server reply to an apply-free request sent from SelectServiceActivity, and hides
 * that screen's loading view in every path. A reply whose query.run_number is "1" stores apply
 * status "1" and sets the stored profile's examine to "0". It then shows a success toast, finishes
 * the screen and logs an analytics event. Any other run_number goes to LoginRedirect, which shows
 * the network-error toast only when it returns true. A parse error, a failure or a relogin signal
 * shows that toast too.
 */
package com.meldevex.woban.activity;

import android.content.Context;
import android.widget.Toast;

import com.analytics.agent.Analytics;
import com.meldevex.woban.R;
import com.meldevex.woban.model.UserInfo;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.LoginRedirect;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;
import com.lidroid.xutils.http.ResponseInfo;

import org.json.JSONObject;

final class ApplyFreeCallback extends RequestCallback {
    final SelectServiceActivity activity;

    public ApplyFreeCallback(SelectServiceActivity activity, Context context, String str) {
        super(context, str);
        this.activity = activity;
    }

    @Override
    public void onResult(ResponseInfo responseInfo) {
        this.activity.loadingView.hide();
        String resultStr = (String) responseInfo.result;
        try {
            JSONObject resultJsonObject = new JSONObject(resultStr);
            // optJSONObject returns null when "query" is missing, so optString then throws
            // NullPointerException and the catch below shows the error toast. A missing run_number
            // yields "", which fails the "1" check.
            String run_number = resultJsonObject.optJSONObject("query").optString("run_number");
            if (run_number.equals("1")) {
                ResourceUtils.saveApplyStatus(this.activity.context, "1");
                // getInstance is called with the context before the static loadUserProfile and
                // saveUserProfile, which take none; its return value is not kept.
                LoginPreferences.getInstance(this.activity.context);
                UserInfo userInfo = LoginPreferences.loadUserProfile();
                userInfo.examine = "0";
                LoginPreferences.saveUserProfile(userInfo);
                ToastUtils.showToast(this.activity.context, ResourceUtils.getString(this.activity.context, R.string.MySettingActivity_apply_success), Toast.LENGTH_SHORT);
                this.activity.finish();
                Analytics.onEvent(this.activity.context, "applyFree");
            } else if (LoginRedirect.redirectIfLoginRequired(this.activity.activityInstance, run_number)) {
                ToastUtils.showShortToast(this.activity.activityInstance, ResourceUtils.getString(this.activity.context, R.string.com_error_info_net_error));
            }
        } catch (Exception e) {
            ToastUtils.showShortToast(this.activity.activityInstance, ResourceUtils.getString(this.activity.context, R.string.com_error_info_net_error));
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure() {
        showNetError();
    }

    @Override
    public void onRelogin() {
        showNetError();
    }

    /**
     * Shared by onFailure and onRelogin: the toast is shown first, then the loading view is
     * hidden.
     */
    private void showNetError() {
        ToastUtils.showShortToast(this.activity.activityInstance, ResourceUtils.getString(this.activity.context, R.string.com_error_info_net_error));
        this.activity.loadingView.hide();
    }
}
