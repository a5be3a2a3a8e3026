/*
 * Calls ServerApi.getDemandStatus for the activity's current demandId and stores the raw reply in
 * the shared stringArg. It then posts CompleteDemandResultHandler, which reads that field, so the
 * write must come before the post.
 */
package com.meldevex.woban.activity;

import com.meldevex.woban.network.TaskCallback;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.ServerApi;

final class CompleteDemandTask implements TaskCallback {
    final DemandDetailActivity activity;

    CompleteDemandTask(DemandDetailActivity demandDetailActivity) {
        this.activity = demandDetailActivity;
    }

    @Override
    public final void execute() {
        // demandId is read from the activity when the task runs, not captured at construction.
        this.activity.stringArg = ServerApi.getDemandStatus(this.activity.context, LoginPreferences.getInstance(this.activity.context).loadUserProfile().userKey, LoginPreferences.getInstance(this.activity.context).loadUserProfile().userId, this.activity.demandId);
        this.activity.runOnUiThread(new CompleteDemandResultHandler(this));
    }
}
