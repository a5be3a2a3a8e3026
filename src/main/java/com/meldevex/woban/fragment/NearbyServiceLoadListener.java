/*
 * Pull-to-refresh listener for the nearby-service list. Each gesture hands a background task to
 * TaskExecutor: a refresh task for a pull-down and a load-more task for a pull-up.
 */
package com.meldevex.woban.fragment;

import com.meldevex.woban.network.TaskExecutor;
import com.meldevex.woban.widget.PullRefreshListener;

final class NearbyServiceLoadListener implements PullRefreshListener {
	final NearbyServiceFragment fragment;
	
	NearbyServiceLoadListener(NearbyServiceFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onRefresh() {
		TaskExecutor.getInstance().execute(new NearbyServiceRefreshCallback(this));
	}
	
	@Override
	public void onLoadMore() {
		TaskExecutor.getInstance().execute(new NearbyServiceLoadMoreCallback(this));
	}
}
