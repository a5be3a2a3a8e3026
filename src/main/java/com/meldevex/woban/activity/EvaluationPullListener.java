/*
 * Turns the evaluation list's pull gestures into queued work. Each gesture builds a fresh callback
 * that holds this listener and reaches the activity through its activity field.
 */
package com.meldevex.woban.activity;

import com.meldevex.woban.network.TaskExecutor;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Both pull actions go through TaskExecutor; onPullDownToRefresh calls loadData(true),
 * onPullUpToRefresh calls loadData(false).
 */
final class EvaluationPullListener implements PullToRefreshBase.OnRefreshListener2 {
    final ServiceCustomerEvaluationActivity activity;

    EvaluationPullListener(ServiceCustomerEvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Ends in requestItems(activity, true) inside EvaluationRefreshCallback.
        TaskExecutor.getInstance().execute(new EvaluationRefreshCallback(this));
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Ends in requestItems(activity, false) inside EvaluationLoadMoreCallback.
        TaskExecutor.getInstance().execute(new EvaluationLoadMoreCallback(this));
    }
}
