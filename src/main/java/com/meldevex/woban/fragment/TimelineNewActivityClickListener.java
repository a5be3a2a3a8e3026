/*
 * Opens the new-timeline screen. The shared static shouldRefresh flag is cleared before the
 * activity starts.
 */
package com.meldevex.woban.fragment;

import android.content.Intent;
import android.view.View;

import com.meldevex.woban.activity.NewTimelineActivity;

final class TimelineNewActivityClickListener implements View.OnClickListener {

	final TimelineFragment owner;
	TimelineNewActivityClickListener(TimelineFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public final void onClick(View view) {
		owner.intent = new Intent(owner.context, NewTimelineActivity.class);
		TimelineFragment.shouldRefresh = false;
		owner.activity.startActivity(owner.intent);
	}
}
