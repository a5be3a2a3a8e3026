package com.meldevex.woban.activity;

import android.view.View;

/**
 * Closes the complaint screen without submitting.
 */
final class ComplainCloseClickListener implements View.OnClickListener {
	final ComplainActivity activity;

	ComplainCloseClickListener(ComplainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.finish();
	}
}
