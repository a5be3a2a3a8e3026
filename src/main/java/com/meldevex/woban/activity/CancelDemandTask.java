package com.meldevex.woban.activity;

import com.meldevex.woban.network.TaskCallback;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.ServerApi;

/**
 * Calls ServerApi.cancelDemand with the activity's demandId. The id is read when execute runs,
 * not when the task is built.
 */
final class CancelDemandTask implements TaskCallback {
    final DemandDetailActivity activity;

    CancelDemandTask(DemandDetailActivity demandDetailActivity) {
        this.activity = demandDetailActivity;
    }

    @Override
    public final void execute() {
        this.activity.stringArg = ServerApi.cancelDemand(this.activity.context, LoginPreferences.getInstance(this.activity.context).loadUserProfile().userKey, LoginPreferences.getInstance(this.activity.context).loadUserProfile().userId, this.activity.demandId);
        this.activity.runOnUiThread(new CancelDemandResultHandler(this));
    }
}
