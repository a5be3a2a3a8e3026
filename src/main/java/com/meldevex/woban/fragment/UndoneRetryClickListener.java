/*
 * Forwards any click to the undone-services fragment's reload, whichever view was tapped.
 */
package com.meldevex.woban.fragment;

import android.view.View;

final class UndoneRetryClickListener implements View.OnClickListener {
	final MyServiceUndoneFragment fragment;

	UndoneRetryClickListener(MyServiceUndoneFragment myServiceUndoneFragment) {
		fragment = myServiceUndoneFragment;
	}

	@Override
	public final void onClick(View v) {
		this.fragment.reload();
	}
}
