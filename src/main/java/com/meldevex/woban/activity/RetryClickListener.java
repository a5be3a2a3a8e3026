package com.meldevex.woban.activity;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
	final DemandDetailActivity activity;

	RetryClickListener(DemandDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Retry reloads the screen through the activity's loadDemand.
		activity.loadDemand();
	}

}
