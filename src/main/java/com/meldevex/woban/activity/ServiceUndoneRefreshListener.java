package com.meldevex.woban.activity;

import com.handmark.pulltorefresh.library.m;

/**
 * Both pull-to-refresh callbacks go to updateList and differ only in the Boolean flag passed.
 */
final class ServiceUndoneRefreshListener implements m {
	final MyServiceUndoneForChatActivity serviceUndoneActivity;

	ServiceUndoneRefreshListener(
			MyServiceUndoneForChatActivity serviceUndoneActivity) {
		this.serviceUndoneActivity = serviceUndoneActivity;
	}

	@Override
	public final void a() {
		serviceUndoneActivity.updateList(true);
	}

	@Override
	public final void b() {
		serviceUndoneActivity.updateList(false);
	}
}
