package com.meldevex.woban.activity;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
	final DemandDetailActivity_2_2 activity;

	ReloadClickListener(DemandDetailActivity_2_2 activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Hands the click entirely to the activity's reload handler.
		activity.onReloadClick();
	}

}
