package com.meldevex.woban.activity;

import com.handmark.pulltorefresh.library.m;

/**
 * Both pull-to-refresh callbacks go to updateList and differ only in the Boolean flag passed.
 */
final class DemandUndoneRefreshListener implements m {
	final MyDemandUndoneForChatActivity demandUndoneActivity;

	DemandUndoneRefreshListener(
			MyDemandUndoneForChatActivity demandUndoneActivity) {
		this.demandUndoneActivity = demandUndoneActivity;
	}

	@Override
	public final void a() {
		demandUndoneActivity.updateList(true);
	}

	@Override
	public final void b() {
		demandUndoneActivity.updateList(false);
	}
}
