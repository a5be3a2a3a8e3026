/*
 * Sends giveUpOrder for the demand id captured at construction with the stored credentials, stores
 * the reply in the activity's stringArg, and then posts GiveUpDemandResultHandler, which reads
 * that field.
 */
package com.meldevex.woban.activity;

import com.meldevex.woban.network.TaskCallback;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.ServerApi;

final class GiveUpDemandTask implements TaskCallback {
    private final String demandId;
    final DemandDetailActivity activity;

    GiveUpDemandTask(DemandDetailActivity demandDetailActivity, String demandId) {
        this.activity = demandDetailActivity;
        this.demandId = demandId;
    }

    @Override
    public final void execute() {
        this.activity.stringArg = ServerApi.giveUpOrder(this.activity.context, LoginPreferences.getInstance(this.activity.context).loadUserProfile().userKey, LoginPreferences.getInstance(this.activity.context).loadUserProfile().userId, this.demandId);
        this.activity.activityInstance.runOnUiThread(new GiveUpDemandResultHandler(this));
    }
}
