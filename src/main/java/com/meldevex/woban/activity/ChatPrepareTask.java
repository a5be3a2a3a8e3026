/*
 * Background task that sends the current user and a demand to the server's addFriends endpoint,
 * then hands off to the UI thread. It reads the logged-in user's key and id from LoginPreferences
 * and the demand id from the search activity, and posts them together with the common parameters.
 * The raw reply is left in the activity's stringArg, where ChatOpenRunnable picks it up.
 */
package com.meldevex.woban.activity;

import android.content.Context;

import com.meldevex.woban.network.TaskCallback;
import com.meldevex.woban.util.ApiPreferences;
import com.meldevex.woban.util.HttpClient;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.ResourceUtils;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

final class ChatPrepareTask implements TaskCallback {

    private final String otherId;
    private final String phoneNumber;
    private final String otherName;

    final SearchServiceActivity activity;

    ChatPrepareTask(SearchServiceActivity activity, String otherId, String phoneNumber, String otherName) {
        this.activity = activity;
        this.otherId = otherId;
        this.phoneNumber = phoneNumber;
        this.otherName = otherName;
    }

    @Override
    public void execute() {
        Context context = activity.context;
        String userKey = LoginPreferences.getInstance(activity.context)
                .loadUserProfile().userKey;
        String userId = LoginPreferences.getInstance(activity.context)
                .loadUserProfile().userId;
        // The demand id is whatever the search screen currently holds, so the request is tied to
        // that demand.
        String requirementKey = activity.demandId;

        ArrayList arrayList = ResourceUtils.getCommonParams(context);
        arrayList.add(new BasicNameValuePair("user_key", userKey));
        arrayList.add(new BasicNameValuePair("user_id", userId));
        arrayList.add(new BasicNameValuePair("demand_id", requirementKey));

        // 获取api
        String apiUrl = ApiPreferences.getInstance(context).loadApiEndpoints().addFriends;

        String postRes = HttpClient.requestByPost(context, apiUrl, arrayList, 0);
        // stringArg is written before runOnUiThread is called, so the posted runnable sees this
        // reply and not an older one.
        activity.stringArg = postRes;

        activity.runOnUiThread(new ChatOpenRunnable(this, otherId, phoneNumber, otherName));


    }
}
