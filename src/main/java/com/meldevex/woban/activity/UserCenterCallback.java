/*
 * Fetches the current user's record from the getUserInfoByUserid endpoint, posting user_key and
 * user_id from the saved login profile along with the common parameters. A reply whose
 * query.run_number is "1" is passed whole to UserInfoUpdater on the UI thread. Other replies show
 * a load error and exceptions show a network error, each with a retry that calls requestUserInfo.
 * Both errors appear only when freeStatus is "free".
 */
package com.meldevex.woban.activity;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import com.meldevex.woban.network.TaskCallback;
import com.meldevex.woban.util.ApiPreferences;
import com.meldevex.woban.util.HttpClient;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.ResourceUtils;

final class UserCenterCallback implements TaskCallback {
    final UserCenterActivity activity;

    UserCenterCallback(final UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void execute() {
        String apiResponse;
        try {
            String userKey = LoginPreferences.getInstance(activity.context).loadUserProfile().userKey;
            String userId = LoginPreferences.getInstance(activity.context).loadUserProfile().userId;
            ArrayList requestParams = ResourceUtils.getCommonParams(activity.context);
            requestParams.add(new BasicNameValuePair("user_key", userKey));
            requestParams.add(new BasicNameValuePair("user_id", userId));
            apiResponse = HttpClient.requestByPost(activity.context, ApiPreferences.getInstance(activity.context).loadApiEndpoints().getUserInfoByUserid, requestParams,
                    0);
            StringBuilder responseLog = new StringBuilder();
            responseLog.append("个人中心:");
            responseLog.append(apiResponse);
            JSONObject jsonObject = new JSONObject(apiResponse);
            if (jsonObject.optJSONObject("query").optString("run_number").equals("1")) {
                activity.runOnUiThread(new UserInfoUpdater(this, apiResponse));
            } else if ("free".equals(activity.freeStatus)) {
                activity.activityInstance.runOnUiThread(new LoadErrorRetry(this));
            }
        } catch (Exception e) {
            // Any exception in the request or parsing lands here, for example a reply that is not
            // JSON or has no query object.
            if ("free".equals(activity.freeStatus)) {
                activity.activityInstance.runOnUiThread(new NetErrorRetry(this));
            }
            e.printStackTrace();
        }
    }
}
