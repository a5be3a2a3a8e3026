/*
 * Loads the demand detail through ServerApi.confirmDemand for the given id, stores the raw reply
 * in the activity's stringArg, and posts DemandDetailUpdater to the UI thread to render it. A null
 * reply is shown by the updater as a load error.
 */
package com.meldevex.woban.activity;

import com.meldevex.woban.network.TaskCallback;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.ServerApi;

final class DemandDetailLoadTask2 implements TaskCallback {
    private final String demandId;
    final DemandDetailActivity activity;

    DemandDetailLoadTask2(DemandDetailActivity demandDetailActivity, String demandId) {
        this.activity = demandDetailActivity;
        this.demandId = demandId;
    }

    @Override
    public final void execute() {
        this.activity.stringArg = ServerApi.confirmDemand(this.activity.context, LoginPreferences.getInstance(this.activity.context).loadUserProfile().userKey, LoginPreferences.getInstance(this.activity.context).loadUserProfile().userId, this.demandId);
        this.activity.runOnUiThread(new DemandDetailUpdater(this));
    }
}
