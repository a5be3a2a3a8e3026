/*
 * Click listener that finishes MyServiceActivity, closing the screen on any tap of the view it is
 * set on.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class ServiceBackClickListener implements View.OnClickListener {
	final MyServiceActivity serviceActivity;

	ServiceBackClickListener(MyServiceActivity serviceActivity) {
		this.serviceActivity = serviceActivity;
	}

	@Override
	public final void onClick(View v) {
		serviceActivity.finish();
	}
}
