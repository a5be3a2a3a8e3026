/*
 * Sends a confirmation for the demand with the logged-in user's id and key. It stores the raw
 * reply in the shared activity.stringArg, then posts DemandDetailUpdater2 to the UI thread to act
 * on it.
 */
package com.meldevex.woban.activity;

import android.content.Context;

import com.meldevex.woban.network.TaskCallback;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.ServerApi;

final class DemandUpdateCallback implements TaskCallback {
	final DemandDetailActivity activity;
	private final String demandId;

	DemandUpdateCallback(DemandDetailActivity activity, String demandId) {
		this.activity = activity;
		this.demandId = demandId;
	}

	@Override
	public final void execute() {
		Context context = activity.context;
		LoginPreferences.getInstance(activity.context);
		String userId = LoginPreferences.loadUserProfile().userId;
		LoginPreferences.getInstance(activity.context);
		// This overwrites stringArg, which the load, issue and price paths also write. The updater
		// has to read it before another of those paths replaces it.
		activity.stringArg = ServerApi.confirmDemand(context,
				LoginPreferences.loadUserProfile().userKey, userId, demandId);
		activity.runOnUiThread(new DemandDetailUpdater2(this));
	}

}
