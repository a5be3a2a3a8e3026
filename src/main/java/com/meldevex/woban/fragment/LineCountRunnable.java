/*
 * Reads how many lines a message's content view laid out, then truncates it with an ending
 * ellipsis.
 */
package com.meldevex.woban.fragment;

import android.text.TextUtils;

import com.meldevex.woban.model.Message2;

final class LineCountRunnable implements Runnable {
	final MessageAdapter adapter;

	private final ViewHolder holder;

	private final Message2 message;

	LineCountRunnable(MessageAdapter messageAdapter, ViewHolder holder2,
			Message2 message2) {
		adapter = messageAdapter;
		holder = holder2;
		message = message2;
	}

	@Override
	public final void run() {
		int lineCount = holder.contentView.getLineCount();
		holder.contentView.setEllipsize(TextUtils.TruncateAt.END);
		// The count is kept on the message so the click listener can decide whether to open the
		// full text.
		message.flag = lineCount;
	}
}
