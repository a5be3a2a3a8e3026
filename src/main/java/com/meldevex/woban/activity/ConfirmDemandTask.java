/*
 * Sends acceptOrder for the demand id captured at construction, stores the reply in the activity's
 * stringArg, and then posts ConfirmDemandResultHandler, which reads that field.
 */
package com.meldevex.woban.activity;

import com.meldevex.woban.network.TaskCallback;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.ServerApi;

final class ConfirmDemandTask implements TaskCallback {
    private final String demandId;
    final DemandDetailActivity activity;

    ConfirmDemandTask(DemandDetailActivity demandDetailActivity, String demandId) {
        this.activity = demandDetailActivity;
        this.demandId = demandId;
    }

    @Override
    public final void execute() {
        // The logged-in user's id is passed both as the caller id and as the last argument.
        this.activity.stringArg = ServerApi.acceptOrder(this.activity.context, LoginPreferences.getInstance(this.activity.context).loadUserProfile().userKey, LoginPreferences.getInstance(this.activity.context).loadUserProfile().userId, this.demandId, LoginPreferences.getInstance(this.activity.context).loadUserProfile().userId);
        this.activity.activityInstance.runOnUiThread(new ConfirmDemandResultHandler(this));
    }
}
