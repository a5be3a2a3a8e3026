/*
 * Runnable that, when built with showEmpty true, shows the nearby-service no-data error view with
 * the network-retry message, using the fragment's clickListener as the retry action. With false it
 * does nothing.
 */
package com.meldevex.woban.fragment;

import com.meldevex.woban.R;
import com.meldevex.woban.util.ResourceUtils;

final class ShowNearbyErrorStateRunnable implements Runnable {
	final NearbyServiceFragment fragment;
	private final boolean showEmpty;
	
	ShowNearbyErrorStateRunnable(NearbyServiceFragment fragment, boolean showEmpty) {
		this.fragment = fragment;
		this.showEmpty = showEmpty;
	}

	@Override
	public void run() {
		if (showEmpty) {
			fragment.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(fragment.context, R.string.com_error_info_net_again),
					fragment.clickListener);
		}
	}
}
