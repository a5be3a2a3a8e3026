/*
 * Reads the logged-in user's key and id from LoginPreferences and calls ServerApi.acceptOrder for
 * the stored service id. The raw reply goes into the activity's shared stringArg field.
 * AcceptDemandByIdResult is then posted to the UI thread and reads that field, so the assignment
 * must come before the post.
 */
package com.meldevex.woban.activity;

import android.content.Context;

import com.meldevex.woban.network.TaskCallback;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.ServerApi;

final class AcceptDemandByIdTask implements TaskCallback {
    final DemandDetailActivity activity;
    private final String serviceId;

    AcceptDemandByIdTask(DemandDetailActivity activity, String serviceId) {
        this.activity = activity;
        this.serviceId = serviceId;
    }

    @Override
    public final void execute() {
        Context context = activity.context;
        // getInstance with the activity's context comes before each loadUserProfile call, and its
        // return value is discarded.
        LoginPreferences.getInstance(activity.context);
        String username = LoginPreferences.loadUserProfile().userKey;
        LoginPreferences.getInstance(activity.context);
        String userId = LoginPreferences.loadUserProfile().userId;
        String srvId = serviceId;
        LoginPreferences.getInstance(activity.context);
        activity.stringArg = ServerApi.acceptOrder(context, username, userId, srvId,
                LoginPreferences.loadUserProfile().userId);
        activity.activityInstance.runOnUiThread(new AcceptDemandByIdResult(this));
    }
}
