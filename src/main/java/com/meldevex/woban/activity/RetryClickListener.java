package com.meldevex.woban.activity;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
	final DemandDetailActivity_2_2 activity;

	RetryClickListener(DemandDetailActivity_2_2 activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Retry reloads the screen through the activity's refresh.
		activity.refresh();
	}

}
