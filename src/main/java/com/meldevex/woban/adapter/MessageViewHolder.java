package com.meldevex.woban.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches the views of one MessageAdapter row so recycled rows skip the lookups. The package
 * constructor ignores its byte argument and delegates to the private one.
 */
final class MessageViewHolder {
	public ImageView avatar;
	public TextView nameView;
	public TextView contentView;
	public TextView unreadView;
	public TextView timeView;
	public LinearLayout mainLayout;
	public RelativeLayout addLayout;
	final MessageAdapter adapter;

	private MessageViewHolder(MessageAdapter adapter) {
		this.adapter = adapter;
	}

	MessageViewHolder(MessageAdapter adapter, byte unused) {
		this(adapter);
	}
}
