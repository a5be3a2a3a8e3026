/*
 * Finishes the detail activity when the attached view is tapped, closing the screen.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	final DemandDetailActivity activity;

	FinishClickListener(DemandDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
