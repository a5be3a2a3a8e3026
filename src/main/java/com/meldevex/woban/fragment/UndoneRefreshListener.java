package com.meldevex.woban.fragment;

import com.handmark.pulltorefresh.library.m;

final class UndoneRefreshListener implements m {
	final MyServiceUndoneFragment fragment;

	UndoneRefreshListener(MyServiceUndoneFragment myServiceUndoneFragment) {
		fragment = myServiceUndoneFragment;
	}

	/**
	 * a() passes true to loadList for a refresh, and b() passes false.
	 */
	@Override
	public final void a() {
		this.fragment.loadList(true);
	}

	@Override
	public final void b() {
		this.fragment.loadList(false);
	}
}
