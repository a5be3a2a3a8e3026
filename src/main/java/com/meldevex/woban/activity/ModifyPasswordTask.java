/*
 * Background task that submits a new password for the RestartPassWord screen. It sends the phone
 * number as username, the SMS code, and an MD5 hex digest of the password, together with the
 * common parameters. Based on the reply, it then posts a success, rejection or network-error
 * runnable to the UI thread.
 */
package com.meldevex.woban.activity;

import android.content.Context;

import com.meldevex.woban.network.TaskCallback;
import com.meldevex.woban.util.HttpClient;
import com.meldevex.woban.util.Md5Util;
import com.meldevex.woban.util.ResourceUtils;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

final class ModifyPasswordTask implements TaskCallback {

    final RestartPassWord activity;

    ModifyPasswordTask(RestartPassWord activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            // Only the hex digest goes into the request; the plain password stays on the activity.
            String md5pwd = Md5Util.md5Hex(activity.password);
            Context context = activity.context;
            String userName = activity.phone;
            String VerificationCode = activity.verifyCode;

            ArrayList arrayList = ResourceUtils.getCommonParams(context);
            arrayList.add(new BasicNameValuePair("username", userName));
            arrayList.add(new BasicNameValuePair("sms_num", VerificationCode));
            arrayList.add(new BasicNameValuePair("password", md5pwd));

            String registrationSecond = HttpClient.requestByPost(
                    context,
                    "http://app.server.example:8002/NSWBkjA/server/api/v2/login/modifyPassword.shtml", arrayList, 1);


            // Run number "1" is success; every other value, including an empty one, goes to the
            // rejection toast.
            JSONObject jsonRet = new JSONObject(registrationSecond);
            JSONObject jsonQuery = jsonRet.optJSONObject("query");
            final String strRunNum = jsonQuery.optString("run_number");
            if (strRunNum.equals("1")) {
                activity.runOnUiThread(new ModifySuccessRunnable(this));

            } else {

                activity.runOnUiThread(new ModifyFailRunnable(this));
            }

        } catch (Exception e) {

            // Any exception, such as a network failure, a non-JSON reply or a missing query
            // object, shows the error view with a retry that resubmits the password.
            activity.activityInstance.runOnUiThread(new ShowNetErrorRunnable(this));
            e.printStackTrace();
        }
    }
}
