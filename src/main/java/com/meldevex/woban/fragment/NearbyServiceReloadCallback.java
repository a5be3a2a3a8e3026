/*
 * Background full reload. It calls loadScreening first, then loadServiceList with both flags true,
 * and finally posts ReloadDoneRunnable to hide the loading view.
 */
package com.meldevex.woban.fragment;

import com.meldevex.woban.network.TaskCallback;

final class NearbyServiceReloadCallback implements
		TaskCallback {
	final NearbyServiceFragment fragment;
	
	NearbyServiceReloadCallback(NearbyServiceFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void execute() {
		fragment.loadScreening();
		NearbyServiceFragment.loadServiceList(fragment, true, true);
		fragment.activity.runOnUiThread(new ReloadDoneRunnable(this));
	}
}
