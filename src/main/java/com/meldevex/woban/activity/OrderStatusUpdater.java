/*
 * Sends the activity's switchStatus to the updateAcceptState endpoint. When the reply's
 * query.run_number is "1", it posts OrderStatusUiUpdater to the UI thread to store and announce
 * the new status. The request carries the shared common parameters plus user_key and user_id from
 * the saved login profile. Replies with another run_number leave the UI untouched, and any
 * exception from the request or parsing is only printed.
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

final class OrderStatusUpdater implements TaskCallback {
    final UserCenterActivity activity;

    OrderStatusUpdater(final UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void execute() {
        String jsonResult;
        try {
            StringBuilder logInfo = new StringBuilder();
            logInfo.append("接单状态传参:");
            logInfo.append(activity.switchStatus);
            String userKey = LoginPreferences.getInstance(activity.context).loadUserProfile().userKey;
            String userId = LoginPreferences.getInstance(activity.context).loadUserProfile().userId;
            // OrderStatusUiUpdater reads switchStatus from the activity again rather than using
            // this local copy, so a change made while the request runs is what gets saved.
            String switchType = activity.switchStatus;
            ArrayList requestParams = ResourceUtils.getCommonParams(activity.context);
            requestParams.add(new BasicNameValuePair("user_key", userKey));
            requestParams.add(new BasicNameValuePair("user_id", userId));
            requestParams.add(new BasicNameValuePair("status", switchType));
            jsonResult = HttpClient.requestByPost(activity.context, ApiPreferences.getInstance(activity.context).loadApiEndpoints().updateAcceptState, requestParams, 0);
            StringBuilder resultLog = new StringBuilder();
            resultLog.append("接单状态:");
            resultLog.append(jsonResult);
            JSONObject jsonObject = new JSONObject(jsonResult);
            if (jsonObject.optJSONObject("query").optString("run_number").equals("1")) {
                activity.runOnUiThread(new OrderStatusUiUpdater(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
