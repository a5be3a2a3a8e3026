/*
 * Click listener that finishes MyCenterSetActivity, closing the screen on any tap of the view it
 * is set on.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class CenterSetBackListener implements View.OnClickListener {
	final MyCenterSetActivity centerSetActivity;

	CenterSetBackListener(MyCenterSetActivity centerSetActivity) {
		this.centerSetActivity = centerSetActivity;
	}

	@Override
	public final void onClick(View v) {
		centerSetActivity.finish();
	}
}
