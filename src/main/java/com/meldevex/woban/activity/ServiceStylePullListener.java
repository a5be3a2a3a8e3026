/*
 * Turns the service-style list's pull gestures into queued work. Each gesture makes a new callback
 * that holds this listener and reads the activity from it.
 */
package com.meldevex.woban.activity;

import com.meldevex.woban.network.TaskExecutor;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Both pull actions go through TaskExecutor; onPullDownToRefresh calls loadData(true),
 * onPullUpToRefresh calls loadData(false).
 */
final class ServiceStylePullListener implements PullToRefreshBase.OnRefreshListener2 {
    final ServiceStyleActivity activity;

    ServiceStylePullListener(ServiceStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Leads to requestItems(activity, true) inside ServiceStyleRefreshCallback; the pull-up
        // below leads to requestItems(activity, false).
        TaskExecutor.getInstance().execute(new ServiceStyleRefreshCallback(this));
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        TaskExecutor.getInstance().execute(new ServiceStyleLoadMoreCallback(this));
    }
}
