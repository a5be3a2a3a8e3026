/*
 * Routes the pull-to-refresh gestures of MyDemandUndoneForChatActivity to its updateList: pulling
 * down calls it with true and pulling up calls it with false.
 */
package com.meldevex.woban.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class DemandUndoneRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	final MyDemandUndoneForChatActivity demandUndoneActivity;

	DemandUndoneRefreshListener(
			MyDemandUndoneForChatActivity demandUndoneActivity) {
		this.demandUndoneActivity = demandUndoneActivity;
	}

	@Override
	public final void onPullDownToRefresh(PullToRefreshBase refreshView) {
		demandUndoneActivity.updateList(true);
	}

	@Override
	public final void onPullUpToRefresh(PullToRefreshBase refreshView) {
		demandUndoneActivity.updateList(false);
	}
}
