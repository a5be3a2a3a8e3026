package com.meldevex.woban.activity;

import android.view.View;

/**
 * A click closes the sun order screen without publishing.
 */
final class NewSunOrderBackListener implements View.OnClickListener {
	final NewSunOrderActivity activity;

	NewSunOrderBackListener(NewSunOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
