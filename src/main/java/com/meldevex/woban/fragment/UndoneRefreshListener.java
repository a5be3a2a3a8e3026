/*
 * Forwards both pull-to-refresh gestures on the undone-services list to the fragment's loadList
 * and keeps no state of its own.
 */
package com.meldevex.woban.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class UndoneRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	final MyServiceUndoneFragment fragment;

	UndoneRefreshListener(MyServiceUndoneFragment myServiceUndoneFragment) {
		fragment = myServiceUndoneFragment;
	}

	/**
	 * onPullDownToRefresh passes true to loadList for a refresh, and onPullUpToRefresh passes false.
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
