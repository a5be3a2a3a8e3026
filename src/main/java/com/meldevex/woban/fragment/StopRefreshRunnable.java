package com.meldevex.woban.fragment;

final class StopRefreshRunnable implements Runnable {
	
	final MyMessageFragment fragment;

	StopRefreshRunnable(MyMessageFragment myMessageFragment) {
		fragment = myMessageFragment;
	}

	/**
	 * Calls listView.onRefreshComplete(), the same final step the response handlers run.
	 */
	@Override
	public final void run() {
		this.fragment.listView.onRefreshComplete();
	}
}
