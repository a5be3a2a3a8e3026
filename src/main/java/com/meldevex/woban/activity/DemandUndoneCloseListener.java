/*
 * Click listener that finishes MyDemandUndoneForChatActivity, closing the screen; reloading the
 * list is left to DemandUndoneBackListener.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class DemandUndoneCloseListener implements View.OnClickListener {
	final MyDemandUndoneForChatActivity demandUndoneActivity;

	DemandUndoneCloseListener(
			MyDemandUndoneForChatActivity demandUndoneActivity) {
		this.demandUndoneActivity = demandUndoneActivity;
	}

	@Override
	public final void onClick(View v) {
		demandUndoneActivity.finish();
	}
}
