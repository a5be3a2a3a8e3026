/*
 * Posted to the UI thread after a full reload, to hide the nearby-service loading view.
 */
package com.meldevex.woban.fragment;

final class ReloadDoneRunnable implements Runnable {
	final NearbyServiceReloadCallback callback;
	
	ReloadDoneRunnable(NearbyServiceReloadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.fragment.loadingView.hide();
	}
}
