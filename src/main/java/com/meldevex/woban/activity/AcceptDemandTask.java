/*
 * Runs the take-order request for a service id and a demand id on behalf of the logged-in user,
 * whose key and id come from LoginPreferences. The reply string goes straight into a new
 * AcceptDemandResult posted with runOnUiThread, so no shared activity field is written.
 */
package com.meldevex.woban.activity;

import android.content.Context;

import com.meldevex.woban.network.TaskCallback;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.ServerApi;

final class AcceptDemandTask implements TaskCallback {
    final DemandDetailActivity activity;
    private final String serviceId;
    private final String demandId;

    AcceptDemandTask(DemandDetailActivity activity, String serviceId, String demandId) {
        this.activity = activity;
        this.serviceId = serviceId;
        this.demandId = demandId;
    }

    @Override
    public final void execute() {
        Context context = activity.context;
        // getInstance with the activity's context comes before each loadUserProfile call, and its
        // return value is discarded.
        LoginPreferences.getInstance(activity.context);
        String username = LoginPreferences.loadUserProfile().userKey;
        LoginPreferences.getInstance(activity.context);
        String result = ServerApi.takeOrder(context, username,
                LoginPreferences.loadUserProfile().userId, serviceId, demandId);
        activity.activityInstance.runOnUiThread(new AcceptDemandResult(this, result));
    }
}
