/*
 * Clears the ellipsis on a message row's content view so its full text can lay out before its
 * lines are counted.
 */
package com.meldevex.woban.fragment;

final class ExpandTextRunnable implements Runnable {
	final MessageAdapter adapter;

	private final ViewHolder holder;

	ExpandTextRunnable(MessageAdapter messageAdapter, ViewHolder holder2) {
		adapter = messageAdapter;
		holder = holder2;
	}

	@Override
	public final void run() {
		holder.contentView.setEllipsize(null);
	}
}
