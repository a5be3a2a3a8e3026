/*
 * Click listener that reloads the data of MyServiceUndoneForChatActivity through loadData rather
 * than closing it; ServiceUndoneCloseListener finishes the screen.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class ServiceUndoneBackClickListener implements View.OnClickListener {
	final MyServiceUndoneForChatActivity serviceUndoneActivity;

	ServiceUndoneBackClickListener(
			MyServiceUndoneForChatActivity serviceUndoneActivity) {
		this.serviceUndoneActivity = serviceUndoneActivity;
	}

	@Override
	public final void onClick(View v) {
		serviceUndoneActivity.loadData();
	}
}
