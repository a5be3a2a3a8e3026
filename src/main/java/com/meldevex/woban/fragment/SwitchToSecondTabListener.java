package com.meldevex.woban.fragment;

import android.view.View;

final class SwitchToSecondTabListener implements View.OnClickListener {
	final MyServiceFragment fragment;

	SwitchToSecondTabListener(MyServiceFragment myServiceFragment) {
		fragment = myServiceFragment;
	}

	/**
	 * Any tap shows pager page 1, the second tab.
	 */
	@Override
	public final void onClick(View v) {
		this.fragment.viewPager.setCurrentItem(1);
	}
}
