/*
 * Forwards any click to the done-services fragment's reload, whichever view was tapped.
 */
package com.meldevex.woban.fragment;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
	final MyServiceDoneFragment fragment;

	ReloadClickListener(MyServiceDoneFragment myServiceDoneFragment) {
		fragment = myServiceDoneFragment;
	}

	@Override
	public final void onClick(View view) {
		this.fragment.reload();
	}
}
