/*
 * Sends a take-order request for one demand together with a reason, using the stored user key and
 * id, and posts the raw reply to the UI thread as an AcceptDemandWithReasonResultHandler.
 */
package com.meldevex.woban.activity;

import com.meldevex.woban.network.TaskCallback;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.ServerApi;

final class AcceptDemandWithReasonTask implements TaskCallback {
    private final String demandId;
    private final String reason;
    final DemandDetailActivity activity;

    AcceptDemandWithReasonTask(DemandDetailActivity demandDetailActivity, String demandId, String reason) {
        this.activity = demandDetailActivity;
        this.demandId = demandId;
        this.reason = reason;
    }

    @Override
    public final void execute() {
        // The profile is loaded twice, once for userKey and once for userId. The reply goes
        // straight into the handler and never through the activity's stringArg.
        this.activity.activityInstance.runOnUiThread(new AcceptDemandWithReasonResultHandler(this, ServerApi.takeOrder(this.activity.context, LoginPreferences.getInstance(this.activity.context).loadUserProfile().userKey, LoginPreferences.getInstance(this.activity.context).loadUserProfile().userId, this.demandId, this.reason)));
    }
}
