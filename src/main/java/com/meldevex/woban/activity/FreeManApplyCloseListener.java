/*
 * Closes the FreeManApply screen when the bound view is clicked, by finishing the activity.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class FreeManApplyCloseListener implements View.OnClickListener {
	FreeManApplyCloseListener(FreeManApply activity) {
		this.activity = activity;
	}

	final FreeManApply activity;

	public final void onClick(android.view.View view) {
		activity.finish();
	}
}
