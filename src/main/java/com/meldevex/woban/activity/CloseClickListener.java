/*
 * Finishes CommonAddressActivity when the attached view is clicked.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	final CommonAddressActivity activity;

	CloseClickListener(CommonAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.finish();
	}
}
