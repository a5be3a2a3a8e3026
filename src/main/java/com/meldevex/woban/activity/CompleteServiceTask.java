/*
 * Sends the complete-order request for one service id with the logged-in user's key and id,
 * passing the activity instance as the context. The reply string goes straight to
 * CompleteServiceResult, which is posted to the UI thread through the same activity instance.
 */
package com.meldevex.woban.activity;

import android.app.Activity;

import com.meldevex.woban.network.TaskCallback;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.ServerApi;

final class CompleteServiceTask implements TaskCallback {
    final DemandDetailActivity activity;
    private final String serviceId;

    CompleteServiceTask(DemandDetailActivity activity, String serviceId) {
        this.activity = activity;
        this.serviceId = serviceId;
    }

    @Override
    public final void execute() {
        Activity actInst = activity.activityInstance;
        // getInstance comes before each loadUserProfile call, and its return value is discarded.
        LoginPreferences.getInstance(activity.context);
        String username = LoginPreferences.loadUserProfile().userKey;
        LoginPreferences.getInstance(activity.context);
        String result = ServerApi.completeOrder(actInst, username,
                LoginPreferences.loadUserProfile().userId, serviceId);
        activity.activityInstance.runOnUiThread(new CompleteServiceResult(this, result));
    }
}
