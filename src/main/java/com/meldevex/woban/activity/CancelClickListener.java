/*
 * Dismisses the address dialog held in CommonAddressActivity.dialog without saving any input.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	final CommonAddressActivity activity;

	CancelClickListener(CommonAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.dialog.cancel();
	}
}
