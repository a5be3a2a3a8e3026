/*
 * Background task for a tab change. It reloads the service list with the second flag true, then
 * posts ServiceTabLoadUiTask to hide the loading view on the UI thread.
 */
package com.meldevex.woban.fragment;

import com.meldevex.woban.network.TaskCallback;

final class ServiceTabLoadCallback implements TaskCallback {

	final ServiceTabClickListener clickListener;
	
	ServiceTabLoadCallback(ServiceTabClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void execute() {
		NearbyServiceFragment.loadServiceList(clickListener.fragment, false, true);
		
		clickListener.fragment.activity.runOnUiThread(new ServiceTabLoadUiTask(this));
    }
}
