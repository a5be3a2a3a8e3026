/*
 * Opens the cancel-order dialog on DemandDetailActivity when the attached action view is clicked.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class DemandDetailActionClickListener implements View.OnClickListener {
	final DemandDetailActivity activity;

	DemandDetailActionClickListener(DemandDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.showCancelOrderDialog();
	}
}
