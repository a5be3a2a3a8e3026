/*
 * Runs on the UI thread after a successful address upload: stores the activity's province, city
 * and district through ResourceUtils, then rebinds the adapter to the current address list.
 */
package com.meldevex.woban.activity;

import com.meldevex.woban.util.ResourceUtils;

final class AddAddressRunnable implements Runnable {
	final AddAddressCallback callback;

	AddAddressRunnable(AddAddressCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		ResourceUtils.saveAddress(this.callback.activity.context, this.callback.activity.province, this.callback.activity.city, this.callback.activity.district);
		this.callback.activity.adapter.setItems(this.callback.activity.addresses);
	}
}
