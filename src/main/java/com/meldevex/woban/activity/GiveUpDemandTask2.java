/*
 * Sends the give-up request for the demand id passed to the constructor, not the activity's
 * demandId, with the logged-in user's key and id. The reply is stored in the shared stringArg
 * field before GiveUpDemandResult is posted through the activity instance's runOnUiThread, because
 * the result reads that field.
 */
package com.meldevex.woban.activity;

import android.content.Context;

import com.meldevex.woban.network.TaskCallback;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.ServerApi;

final class GiveUpDemandTask2 implements TaskCallback {
    private final String demandId;
    final DemandDetailActivity activity;

    GiveUpDemandTask2(DemandDetailActivity activity, String demandId) {
        this.activity = activity;
        this.demandId = demandId;
    }

    @Override
    public final void execute() {
        Context context = activity.context;
        LoginPreferences.getInstance(activity.context);
        String username = LoginPreferences.loadUserProfile().userKey;
        LoginPreferences.getInstance(activity.context);
        activity.stringArg = ServerApi.giveUpOrder(context, username,
                LoginPreferences.loadUserProfile().userId, demandId);
        activity.activityInstance.runOnUiThread(new GiveUpDemandResult(this));
    }
}
