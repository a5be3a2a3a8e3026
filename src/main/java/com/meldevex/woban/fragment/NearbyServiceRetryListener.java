/*
 * Retry button on the nearby-service error view; each tap restarts loading through the fragment's
 * loadServices.
 */
package com.meldevex.woban.fragment;

import android.view.View;

final class NearbyServiceRetryListener implements
		View.OnClickListener {
	final NearbyServiceFragment fragment;
	
	NearbyServiceRetryListener(NearbyServiceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.loadServices();
	}
}
