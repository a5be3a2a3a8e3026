/*
 * Background step of a price change. It sends the new price for the current demand with the
 * logged-in user's id and key, and keeps the raw reply in activity.stringArg. It then posts
 * PriceUpdateResultTask to the UI thread with the same price.
 */
package com.meldevex.woban.activity;

import android.content.Context;

import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.ServerApi;

final class PriceUpdateCallback implements com.meldevex.woban.network.TaskCallback {
	final DemandDetailActivity activity;
	private final String price;

	PriceUpdateCallback(DemandDetailActivity activity, String price) {
		this.activity = activity;
		this.price = price;
	}

	@Override
	public final void execute() {
		Context context = activity.context;
		LoginPreferences.getInstance(activity.context);
		String userId = LoginPreferences.loadUserProfile().userId;
		LoginPreferences.getInstance(activity.context);
		activity.stringArg = ServerApi.updatePrice(context, LoginPreferences.loadUserProfile().userKey, userId, activity.demandId, price);
		// The price is passed on so the result task shows and stores exactly the value that was
		// sent.
		activity.runOnUiThread(new PriceUpdateResultTask(this, price));
	}

}
