package com.meldevex.woban.fragment;

import com.handmark.pulltorefresh.library.m;

final class DoneRefreshListener implements m {
	final MyServiceDoneFragment fragment;

	DoneRefreshListener(MyServiceDoneFragment myServiceDoneFragment) {
		fragment = myServiceDoneFragment;
	}

	/**
	 * a() asks loadList for a refresh (true), and b() asks for a non-refresh load (false).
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
