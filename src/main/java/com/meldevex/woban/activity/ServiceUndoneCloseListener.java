/*
 * Click listener that finishes MyServiceUndoneForChatActivity, closing the screen; reloading the
 * list is handled by ServiceUndoneBackClickListener.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class ServiceUndoneCloseListener implements View.OnClickListener {
	final MyServiceUndoneForChatActivity serviceUndoneActivity;

	ServiceUndoneCloseListener(
			MyServiceUndoneForChatActivity serviceUndoneActivity) {
		this.serviceUndoneActivity = serviceUndoneActivity;
	}

	@Override
	public final void onClick(View v) {
		serviceUndoneActivity.finish();
	}
}
