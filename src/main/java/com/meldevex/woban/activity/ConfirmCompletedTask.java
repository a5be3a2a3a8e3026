/*
 * Calls ServerApi.getDemandStatus for the activity's demandId with the logged-in user's key and
 * id. ConfirmCompletedResult uses the reply's run_number to decide whether the appraise dialog
 * opens. The reply is stored in stringArg before the result is posted via runOnUiThread, because
 * the result reads that field.
 */
package com.meldevex.woban.activity;

import android.content.Context;

import com.meldevex.woban.network.TaskCallback;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.ServerApi;

final class ConfirmCompletedTask implements TaskCallback {
    final DemandDetailActivity activity;

    ConfirmCompletedTask(DemandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void execute() {
        Context context = activity.context;
        LoginPreferences.getInstance(activity.context);
        String username = LoginPreferences.loadUserProfile().userKey;
        LoginPreferences.getInstance(activity.context);
        activity.stringArg = ServerApi.getDemandStatus(context, username,
                LoginPreferences.loadUserProfile().userId, activity.demandId);
        activity.runOnUiThread(new ConfirmCompletedResult(this));
    }
}
