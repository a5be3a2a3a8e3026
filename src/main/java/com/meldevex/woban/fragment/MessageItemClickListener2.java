/*
 * Opens a chat screen for a tapped row of MessageFragment's list. Row position maps to list entry
 * position - 1, so position 1 opens item 0. That chat's userId, userNickName and phone become the
 * strOtherId, strOtherName and phoneNumber extras. The intent is written into the fragment's
 * shared intent field before it is started.
 */
package com.meldevex.woban.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meldevex.woban.activity.MessageChatActivity;
import com.meldevex.woban.model.Chat;

final class MessageItemClickListener2 implements AdapterView.OnItemClickListener {
	final MessageListCallback messageListCallback;

	MessageItemClickListener2(MessageListCallback messageListCallback1) {
		messageListCallback = messageListCallback1;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
		// The fragment is reached through the callback that registered this listener, so list is
		// read at click time and reflects the latest load.
		messageListCallback.messageFragment.intent = new Intent(messageListCallback.messageFragment.context, MessageChatActivity.class);
		messageListCallback.messageFragment.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		messageListCallback.messageFragment.intent.putExtra("strOtherId", ((Chat) messageListCallback.messageFragment.list.get(position - 1)).userId);
		messageListCallback.messageFragment.intent.putExtra("strOtherName", ((Chat) messageListCallback.messageFragment.list.get(position - 1)).userNickName);
		messageListCallback.messageFragment.intent.putExtra("phoneNumber", ((Chat) messageListCallback.messageFragment.list.get(position - 1)).phone);
		messageListCallback.messageFragment.startActivity(messageListCallback.messageFragment.intent);
	}
}
