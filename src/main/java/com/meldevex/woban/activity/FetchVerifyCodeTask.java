/*
 * Background task that requests a verification code for a phone number on the RestartPassWord
 * screen and reacts to the server's run number.
 */
package com.meldevex.woban.activity;

import com.meldevex.woban.R;
import com.meldevex.woban.network.TaskCallback;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ServerApi;
import com.meldevex.woban.util.ToastUtils;

import org.json.JSONObject;

final class FetchVerifyCodeTask implements TaskCallback {

    private final String phone;

    final RestartPassWord activity;

    FetchVerifyCodeTask(RestartPassWord activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void execute() {
        try {
            // The reply is JSON whose "query" object holds run_number. If that object is missing,
            // optString is called on null and throws, which lands in the catch block.
            String postRes = ServerApi.getVerificationCode(activity.context, phone, "0");
            JSONObject jsonRes = new JSONObject(postRes);
            JSONObject jsonQuery = jsonRes.optJSONObject("query");
            final String strRunNum = jsonQuery.optString("run_number");
            // For run number "13", setting countdownSeconds to 0 makes the next
            // ResendCountdownRunnable tick drop to -1 and restore the button at once. Any other
            // code leaves the countdown running.
            if (strRunNum.equals("13")) {
                ToastUtils.showShortToast(activity.activityInstance, ResourceUtils.getString(
                        activity.context, R.string.com_user_unregister));
                activity.countdownSeconds = 0;

            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast(activity.activityInstance, ResourceUtils.getString(
                    activity.context, R.string.com_operation_fail));
            activity.countdownSeconds = 0;
        }
    }
}
