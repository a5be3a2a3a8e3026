package com.meldevex.woban.activity;

import android.view.View;

/**
 * A click closes the new post screen without publishing.
 */
final class NewTimelineBackListener implements View.OnClickListener {
	final NewTimelineActivity activity;

	NewTimelineBackListener(NewTimelineActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
