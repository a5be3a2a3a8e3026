package com.meldevex.woban.activity;

import android.view.View;

/**
 * Title-bar "appraise" action of a finished demand: opens the rating dialog.
 */
final class AppraiseClickListener implements View.OnClickListener {
	final DemandDetailActivity activity;

	AppraiseClickListener(DemandDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		DemandDetailActivity.showAppraiseDialog(this.activity);
	}
}
