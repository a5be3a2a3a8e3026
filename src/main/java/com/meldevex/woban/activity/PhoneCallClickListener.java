/*
 * Opens the dialer on the demand owner's phone, which demandInfo keeps as the username, and
 * records a "call" analytics event first.
 */
package com.meldevex.woban.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.stats.agent.Analytics;

final class PhoneCallClickListener implements View.OnClickListener {
	final DemandDetailActivity activity;

	PhoneCallClickListener(DemandDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// An empty or null demander phone skips both the analytics event and the dialer.
		if (!TextUtils.isEmpty(activity.demandInfo.getUsername())) {
			Analytics.onEvent(activity.context, "call");
			// The DIAL action only fills in the number, so the user still places the call.
			activity.startActivity(new Intent("android.intent.action.DIAL", Uri.parse((new StringBuilder("tel:")).append(activity.demandInfo.getUsername()).toString())));
		}
	}

}
