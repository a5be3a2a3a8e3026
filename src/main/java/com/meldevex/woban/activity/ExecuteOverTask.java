/*
 * Sends completeOrder for the demand id captured at construction, with activityInstance as the
 * context argument. It hands the raw reply directly to ExecuteOverResultHandler on the UI thread,
 * leaving stringArg untouched.
 */
package com.meldevex.woban.activity;

import com.meldevex.woban.network.TaskCallback;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.ServerApi;

final class ExecuteOverTask implements TaskCallback {
    private final String demandId;
    final DemandDetailActivity activity;

    ExecuteOverTask(DemandDetailActivity demandDetailActivity, String demandId) {
        this.activity = demandDetailActivity;
        this.demandId = demandId;
    }

    @Override
    public final void execute() {
        this.activity.activityInstance.runOnUiThread(new ExecuteOverResultHandler(this, ServerApi.completeOrder(this.activity.activityInstance, LoginPreferences.getInstance(this.activity.context).loadUserProfile().userKey, LoginPreferences.getInstance(this.activity.context).loadUserProfile().userId, this.demandId)));
    }
}
