package com.meldevex.woban.fragment;

import android.view.View;

final class SwitchToFirstTabListener implements View.OnClickListener {
	final MyServiceFragment fragment;

	SwitchToFirstTabListener(MyServiceFragment myServiceFragment) {
		fragment = myServiceFragment;
	}

	/**
	 * Any tap shows pager page 0, the first tab.
	 */
	@Override
	public final void onClick(View v) {
		this.fragment.viewPager.setCurrentItem(0);
	}
}
