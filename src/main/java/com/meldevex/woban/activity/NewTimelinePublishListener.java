package com.meldevex.woban.activity;

import android.view.View;

/**
 * Publishes the typed text with the pictures, once checkContent accepts the text.
 */
final class NewTimelinePublishListener implements View.OnClickListener {
	final NewTimelineActivity activity;

	NewTimelinePublishListener(NewTimelineActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		String content = activity.contentEdit.getText().toString();
		if (NewTimelineActivity.checkContent(activity, content)) {
			NewTimelineActivity.publish(activity, content);
		}
	}
}
