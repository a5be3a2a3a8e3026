/*
 * Opens the chat screen with the demand's owner rather than its service provider. It records a
 * "chat" event and fills the same extra keys as the service-side chat button.
 */
package com.meldevex.woban.activity;

import android.content.Intent;
import android.view.View;

import com.stats.agent.Analytics;

final class ChatOwnerClickListener implements View.OnClickListener {
	final DemandDetailActivity activity;

	ChatOwnerClickListener(DemandDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Analytics.onEvent(activity.context, "chat");
		Intent intent = new Intent(activity.context, MessageChatActivity.class);
		// NEW_TASK is set because the start goes through activity.context rather than through the
		// activity itself.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The chat peer is the demander: its id, phone (the account) and nickname.
		intent.putExtra("strOtherId", activity.demandInfo.getUserId());
		intent.putExtra("phoneNumber", activity.demandInfo.getUsername());
		intent.putExtra("strOtherName", activity.demandInfo.getUserNickName());
		// demandID ties the chat to the current demand, the same way the service-side chat does.
		intent.putExtra("demandID", activity.demandId);
		activity.context.startActivity(intent);
	}

}
