/*
 * Stops the pull-to-refresh indicator. Being a Runnable, it can be posted to run later or on the
 * UI thread.
 */
package com.meldevex.woban.fragment;

final class TimelineStopRefreshRunnable implements Runnable {

	final TimelineFragment owner;
	TimelineStopRefreshRunnable(TimelineFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public final void run() {
		owner.pullRefreshListView.onRefreshComplete();
	}
}
