/*
 * Pull-to-refresh handler for the search screen that hands each request to the shared
 * TaskExecutor. Pulling down runs RefreshPageTask and pulling up runs LoadMorePageTask.
 */
package com.meldevex.woban.activity;

import com.meldevex.woban.network.TaskExecutor;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class ServiceRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

    final SearchServiceActivity activity;

    ServiceRefreshListener(SearchServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        TaskExecutor.getInstance().execute(new RefreshPageTask(this));

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        TaskExecutor.getInstance().execute(new LoadMorePageTask(this));

    }
}
