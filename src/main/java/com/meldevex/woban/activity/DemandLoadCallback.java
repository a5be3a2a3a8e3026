/*
 * The reply travels through the shared activity.stringArg field, not through the task itself.
 * DemandDataLoadTask must therefore run after the assignment, and it reads whatever stringArg
 * holds at that moment.
 */
package com.meldevex.woban.activity;

import android.content.Context;

import com.meldevex.woban.network.TaskCallback;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.ServerApi;

/**
 * Calls ServerApi.getDemandDetail and stores the reply in activity.stringArg. It then posts
 * DemandDataLoadTask through runOnUiThread.
 */
final class DemandLoadCallback implements TaskCallback {
	final DemandDetailActivity activity;
	private final String demandId;

	DemandLoadCallback(DemandDetailActivity activity, String demandId) {
		this.activity = activity;
		this.demandId = demandId;
	}

	@Override
	public final void execute() {
		Context context = activity.context;
		LoginPreferences.getInstance(activity.context);
		String userId = LoginPreferences.loadUserProfile().userId;
		LoginPreferences.getInstance(activity.context);
		// The request runs synchronously on the calling thread. A null reply is left for
		// DemandDataLoadTask to show as an error.
		activity.stringArg = ServerApi.getDemandDetail(context,
				LoginPreferences.loadUserProfile().userKey, userId, demandId);
		activity.runOnUiThread(new DemandDataLoadTask(this));
	}

}
