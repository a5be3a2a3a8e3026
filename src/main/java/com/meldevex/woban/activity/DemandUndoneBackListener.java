/*
 * Click listener that reloads the data of MyDemandUndoneForChatActivity through loadData instead
 * of closing the screen; DemandUndoneCloseListener does the closing.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class DemandUndoneBackListener implements View.OnClickListener {
	final MyDemandUndoneForChatActivity demandUndoneActivity;

	DemandUndoneBackListener(MyDemandUndoneForChatActivity demandUndoneActivity) {
		this.demandUndoneActivity = demandUndoneActivity;
	}

	@Override
	public final void onClick(View v) {
		demandUndoneActivity.loadData();
	}
}
