package com.meldevex.woban.activity;

import android.view.View;

/**
 * Publishes the typed text with the pictures, once checkContent accepts the text.
 */
final class NewSunOrderPublishListener implements View.OnClickListener {
	final NewSunOrderActivity activity;

	NewSunOrderPublishListener(NewSunOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		String content = activity.contentEdit.getText().toString();
		if (NewSunOrderActivity.checkContent(activity, content)) {
			NewSunOrderActivity.publish(activity, content);
		}
	}
}
