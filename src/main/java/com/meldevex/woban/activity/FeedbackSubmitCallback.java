/*
 * Handles the server reply to a feedback submission started by FeedbackActivity.sendFeedback,
 * hiding the loading view first on every outcome. A run_number of "1" in the "query" object toasts
 * success and closes the feedback screen. Any other value, a JSON error or a network failure
 * toasts the generic failure text and leaves the screen open so the user can send again.
 */
package com.meldevex.woban.activity;

import android.content.Context;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;
import com.lidroid.xutils.http.ResponseInfo;

import org.json.JSONObject;

final class FeedbackSubmitCallback extends RequestCallback {
    final FeedbackActivity activity;

    public FeedbackSubmitCallback(final FeedbackActivity activity, Context context, String activityName) {
        super(context, activityName);
        this.activity = activity;
    }

    @Override
    public final void onResult(ResponseInfo responseInfo) {
        activity.loadingView.hide();
        String result = (String) responseInfo.result;

        try {
            // A missing "query" object throws a NullPointerException here, which the catch turns
            // into the failure toast.
            String run_number = new JSONObject(result).optJSONObject("query").optString("run_number");

            if (run_number.equals("1")) { // 反馈成功
                ToastUtils.showToast(activity.context, ResourceUtils.getString(activity.context, R.string.FeedbackActivity_Toast_submit_success), Toast.LENGTH_SHORT);
                // The screen closes only on success, so the typed text stays available after a
                // failed attempt.
                activity.finish();
            } else {
                ToastUtils.showToast(activity.context, ResourceUtils.getString(activity.context, R.string.com_operation_fail), Toast.LENGTH_SHORT);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(activity.context, ResourceUtils.getString(activity.context, R.string.com_operation_fail), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public final void onFailure() {
        activity.loadingView.hide();
        ToastUtils.showToast(activity.context, ResourceUtils.getString(activity.context, R.string.com_operation_fail), Toast.LENGTH_SHORT);
    }

    @Override
    public final void onRelogin() {
        activity.loadingView.hide();
    }
}
