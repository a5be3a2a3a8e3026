/*
 * Reloads the demand detail through DemandDetailActivity.loadDemand when the retry view is
 * clicked.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class DemandDetailRetryClickListener implements View.OnClickListener {
	final DemandDetailActivity activity;

	DemandDetailRetryClickListener(DemandDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.loadDemand();
	}
}
