package com.meldevex.woban.fragment;

import com.handmark.pulltorefresh.library.m;

final class UndoneRefreshListener implements m {
	final MyServiceUndoneFragment fragment;

	UndoneRefreshListener(MyServiceUndoneFragment myServiceUndoneFragment) {
		fragment = myServiceUndoneFragment;
	}

	/**
	 * loadList is static and takes the fragment. a() passes true for a refresh, and b() passes
	 * false.
	 */
	@Override
	public final void a() {
		MyServiceUndoneFragment.loadList(this.fragment, true);
	}

	@Override
	public final void b() {
		MyServiceUndoneFragment.loadList(this.fragment, false);
	}
}
