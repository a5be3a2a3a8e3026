/*
 * Ends the pull-to-refresh spinner on MessageChatActivity's chat list by calling
 * onRefreshComplete.
 */
package com.meldevex.woban.activity;

final class ViewRefreshRunnable implements Runnable {
	final MessageChatActivity activity;
	ViewRefreshRunnable(MessageChatActivity akt) {
		this.activity = akt;
	}
	@Override
	public final void run() {
		activity.chatListView.onRefreshComplete();
	}

}
