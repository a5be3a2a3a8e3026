/*
 * Posted to the UI thread after a background refresh, to stop the nearby-service list's pull-down
 * indicator.
 */
package com.meldevex.woban.fragment;

final class RefreshDoneRunnable implements Runnable {
	final NearbyServiceRefreshCallback callback;
	
	RefreshDoneRunnable(NearbyServiceRefreshCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.listener.fragment.listView.stopRefresh();
	}
}
