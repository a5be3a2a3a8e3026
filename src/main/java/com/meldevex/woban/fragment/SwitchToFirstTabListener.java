package com.meldevex.woban.fragment;

import android.view.View;

final class SwitchToFirstTabListener implements View.OnClickListener {
	final MyServiceFragment fragment;

	SwitchToFirstTabListener(MyServiceFragment myServiceFragment) {
		fragment = myServiceFragment;
	}

	/**
	 * Any tap selects the first tab (pager page 0) and lets the page load as on a resume.
	 */
	@Override
	public final void onClick(View v) {
		this.fragment.selectUndoneTab();
		this.fragment.onResume();
	}
}
