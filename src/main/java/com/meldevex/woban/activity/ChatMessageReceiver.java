/*
 * Broadcast receiver that reloads MessageChatActivity's messages through fetchMessages when an
 * incoming message's sender_id matches the user currently being chatted with.
 */
package com.meldevex.woban.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ChatMessageReceiver extends BroadcastReceiver {
	final MessageChatActivity activity;
	ChatMessageReceiver(MessageChatActivity akt) {
		this.activity = akt;
	}
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // A missing sender_id yields null, which never equals otherUserId, so nothing is
            // fetched.
            String senderId = intent.getStringExtra("sender_id");
            new StringBuilder("收到消息广播，senderId:").append(senderId).append("---当前聊天对象id:").append(this.activity.otherUserId);
            // 判断是否正在跟这个人聊天，如果在，更新消息
            if (activity.otherUserId.equals(senderId)) {
                activity.fetchMessages();
            }
        } 
    }
}
