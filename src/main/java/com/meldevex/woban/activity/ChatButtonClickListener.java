/*
 * Opens the chat screen with the demand's service provider and records a "chat" analytics event
 * before starting it.
 */
package com.meldevex.woban.activity;

import android.content.Intent;
import android.view.View;

import com.stats.agent.Analytics;

final class ChatButtonClickListener implements View.OnClickListener {
	final DemandDetailActivity activity;

	ChatButtonClickListener(DemandDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Analytics.onEvent(activity.context, "chat");
		Intent intent = new Intent(activity.context, MessageChatActivity.class);
		// NEW_TASK is set because the start goes through activity.context rather than through the
		// activity itself.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The chat peer is the service provider, given by its id, phone and name. The demand id is
		// added so the chat is tied to this demand.
		intent.putExtra("strOtherId", activity.demandInfo.getServiceId());
		intent.putExtra("phoneNumber", activity.demandInfo.getServicePhone());
		intent.putExtra("strOtherName", activity.demandInfo.getServicerName());
		intent.putExtra("demandID", activity.demandId);
		activity.context.startActivity(intent);
	}

}
