/*
 * Retry action for the address error view shown on an unexpected run_number; it calls initData to
 * request the list again.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class RetryLoadClickListener implements View.OnClickListener {
	final AddressLoadCallback callback;

	RetryLoadClickListener(AddressLoadCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onClick(View view) {
		this.callback.activity.initData();
	}
}
