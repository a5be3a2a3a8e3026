/*
 * Closes AboutMiActivity when the attached view is clicked, by calling finish on the activity
 * passed to the constructor.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class AboutMiCloseClickListener implements View.OnClickListener {
	final AboutMiActivity activity;

	AboutMiCloseClickListener(AboutMiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.finish();
	}
}
