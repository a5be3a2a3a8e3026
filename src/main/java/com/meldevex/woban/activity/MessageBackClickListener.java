/*
 * Click listener that finishes MyMessageActivity, closing the screen on any tap of the view it is
 * set on.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class MessageBackClickListener implements View.OnClickListener {
	final MyMessageActivity messageActivity;

	MessageBackClickListener(MyMessageActivity messageActivity) {
		this.messageActivity = messageActivity;
	}

	@Override
	public final void onClick(View v) {
		messageActivity.finish();
	}
}
