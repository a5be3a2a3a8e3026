/*
 * Retry click on the error view: resets StepCounter and reloads the timeline with the loading view
 * showing, unlike the silent pull-down path.
 */
package com.meldevex.woban.fragment;

import android.view.View;

import com.meldevex.woban.util.StepCounter;

final class TimelineRefreshClickListener implements View.OnClickListener {

	final TimelineFragment owner;
	TimelineRefreshClickListener(TimelineFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public final void onClick(View view) {
		TimelineFragment.loadTimelinesShowingLoading(this.owner, StepCounter.stepSize, StepCounter.reset());
	}
}
