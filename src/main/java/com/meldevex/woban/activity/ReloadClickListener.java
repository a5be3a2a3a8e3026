/*
 * Reloads the demand detail by calling the activity's loadDemand each time the view is tapped.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
	final DemandDetailActivity activity;

	ReloadClickListener(DemandDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.loadDemand();
	}

}
