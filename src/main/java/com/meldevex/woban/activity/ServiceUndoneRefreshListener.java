/*
 * Routes the pull-to-refresh gestures of MyServiceUndoneForChatActivity to its updateList, calling
 * it with true when the list is pulled down and with false when it is pulled up.
 */
package com.meldevex.woban.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class ServiceUndoneRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	final MyServiceUndoneForChatActivity serviceUndoneActivity;

	ServiceUndoneRefreshListener(
			MyServiceUndoneForChatActivity serviceUndoneActivity) {
		this.serviceUndoneActivity = serviceUndoneActivity;
	}

	@Override
	public final void onPullDownToRefresh(PullToRefreshBase refreshView) {
		serviceUndoneActivity.updateList(true);
	}

	@Override
	public final void onPullUpToRefresh(PullToRefreshBase refreshView) {
		serviceUndoneActivity.updateList(false);
	}
}
