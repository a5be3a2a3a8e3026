/*
 * Opens MessageChatActivity to chat with the demand's owner. It logs a "chat" event, then passes
 * the owner's user id, the username (carried as the phone number), the nickname and the demand id.
 * It uses the same extra keys that ChatWithOtherListener uses for the service provider.
 */
package com.meldevex.woban.activity;

import android.content.Intent;
import android.view.View;

import com.analytics.agent.Analytics;

final class ChatWithOwnerListener implements View.OnClickListener {
    final DemandDetailActivity activity;

    ChatWithOwnerListener(final DemandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Analytics.trackEvent(activity.context, "chat"); // 统计对话
        Intent intent = new Intent(activity.context, MessageChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("strOtherId", activity.demandInfo.getUserId());
        intent.putExtra("phoneNumber", activity.demandInfo.getUsername());
        intent.putExtra("strOtherName", activity.demandInfo.getUserNickName());
        intent.putExtra("demandID", activity.demandId);
        activity.context.startActivity(intent);
    }
}
