/*
 * Sends the cancel request for the activity's own demandId with the logged-in user's key and id,
 * and stores the reply in the shared stringArg field. CancelDemandResult is posted through the
 * activity's runOnUiThread only after that assignment, because it reads the field instead of
 * receiving the string.
 */
package com.meldevex.woban.activity;

import android.content.Context;

import com.meldevex.woban.network.TaskCallback;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.ServerApi;

final class CancelDemandTask2 implements TaskCallback {
    final DemandDetailActivity activity;

    CancelDemandTask2(DemandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void execute() {
        Context context = activity.context;
        LoginPreferences.getInstance(activity.context);
        String username = LoginPreferences.loadUserProfile().userKey;
        LoginPreferences.getInstance(activity.context);
        activity.stringArg = ServerApi.cancelDemand(context, username,
                LoginPreferences.loadUserProfile().userId, activity.demandId);
        activity.runOnUiThread(new CancelDemandResult(this));
    }
}
