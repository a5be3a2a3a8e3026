package com.meldevex.woban.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class DoneRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	final MyServiceDoneFragment fragment;

	DoneRefreshListener(MyServiceDoneFragment myServiceDoneFragment) {
		fragment = myServiceDoneFragment;
	}

	/**
	 * onPullDownToRefresh asks loadList for a refresh (true), and onPullUpToRefresh asks for a
	 * non-refresh load (false).
	 */
	@Override
	public final void onPullDownToRefresh(PullToRefreshBase refreshView) {
		this.fragment.loadList(true);
	}

	@Override
	public final void onPullUpToRefresh(PullToRefreshBase refreshView) {
		this.fragment.loadList(false);
	}
}
