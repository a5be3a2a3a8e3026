/*
 * Fetches one demand's detail through the synchronous ServerApi.getDemandDetail, using the stored
 * user key and id. It writes the reply to the activity's shared stringArg, then posts
 * DemandDetailLoadRunnable to the UI thread to render it.
 */
package com.meldevex.woban.activity;

import android.content.Context;

import com.meldevex.woban.network.TaskCallback;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.ServerApi;

final class DemandDetailLoadTask implements TaskCallback {
	final DemandDetailActivity activity;
	private final String demandId;

	DemandDetailLoadTask(DemandDetailActivity activity, String demandId) {
		this.activity = activity;
		this.demandId = demandId;
	}

	@Override
	public final void execute() {
		DemandDetailActivity demandDetailActivity = this.activity;
		Context context = this.activity.context;
		LoginPreferences.getInstance(this.activity.context);
		String userKey = LoginPreferences.loadUserProfile().userKey;
		LoginPreferences.getInstance(this.activity.context);
		String userId = LoginPreferences.loadUserProfile().userId;
		String demandId = this.demandId;
		// stringArg must be written before the runnable is posted because the runnable reads it; a
		// null reply is handled there.
		demandDetailActivity.stringArg = ServerApi.getDemandDetail(context, userKey, userId, demandId);
		this.activity.runOnUiThread(new DemandDetailLoadRunnable(this));
	}
}
