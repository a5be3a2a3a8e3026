/*
 * Holds a message row's content and time views so recycled rows skip view lookups.
 */
package com.meldevex.woban.fragment;

import android.widget.TextView;

public final class ViewHolder {
	final MessageAdapter adapter;

	public TextView contentView;
	public TextView timeView;

	public ViewHolder(MessageAdapter messageAdapter) {
		adapter = messageAdapter;
	}
}
