/*
 * Retry action for the address error view shown when the reply fails to parse; like the other
 * retry listener, it calls initData.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class RetryLoadErrorClickListener implements View.OnClickListener {
	final AddressLoadCallback callback;

	RetryLoadErrorClickListener(AddressLoadCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onClick(View view) {
		this.callback.activity.initData();
	}
}
