/*
 * Receives the reply to a sent chat message, stores the raw reply string in the activity's
 * stringArg field, the same field MessageLoader writes, and then calls
 * MessageChatActivity.handleSendResult with the message this callback was built with.
 */
package com.meldevex.woban.activity;

import android.content.Context;

import com.meldevex.woban.model.ChatBean;
import com.meldevex.woban.net.RequestCallback;

final class ChatSendCallback extends RequestCallback {
private ChatBean message;
final MessageChatActivity activity;
    public ChatSendCallback(MessageChatActivity messageActivity,
            Context context, String className, ChatBean message) { 
        super(context, className);
        activity = messageActivity;
        this.message = message;
    }

    @Override
    public final void onResult(com.lidroid.xutils.http.ResponseInfo responseInfo) {
        String resultString = (String) responseInfo.result;
        activity.stringArg = resultString;
        MessageChatActivity.handleSendResult(activity, message);
    }

    /**
     * Failures and relogin requests are ignored here; nothing is retried or shown.
     */
    @Override
    public final void onFailure() {
    }

	@Override
	public final void onRelogin() {
	}
}
