package com.meldevex.woban.fragment;

/**
 * Wraps NearbyServiceFragment.showScreening with the fragment bound, so it can be passed where a
 * Runnable is needed.
 */
final class NearbyServiceRefreshTask implements Runnable {
	final NearbyServiceFragment fragment;
	
	NearbyServiceRefreshTask(NearbyServiceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		NearbyServiceFragment.showScreening(fragment);
    }
}
