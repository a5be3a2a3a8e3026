package com.meldevex.woban.fragment;

import android.view.View;

final class SwitchToSecondTabListener implements View.OnClickListener {
	final MyServiceFragment fragment;

	SwitchToSecondTabListener(MyServiceFragment myServiceFragment) {
		fragment = myServiceFragment;
	}

	/**
	 * Any tap selects the second tab (pager page 1) and lets the page load as on a resume.
	 */
	@Override
	public final void onClick(View v) {
		this.fragment.selectDoneTab();
		this.fragment.onResume();
	}
}
