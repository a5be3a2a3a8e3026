package com.meldevex.woban.activity;

import com.meldevex.woban.network.TaskExecutor;
import com.handmark.pulltorefresh.library.m;

/**
 * Both pull actions go through TaskExecutor; a() calls loadData(true), b() calls loadData(false).
 */
final class EvaluationPullListener implements m {
    final ServiceCustomerEvaluationActivity activity;

    EvaluationPullListener(ServiceCustomerEvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        TaskExecutor.getInstance().execute(new EvaluationRefreshCallback(this));
    }

    @Override
    public void b() {
        TaskExecutor.getInstance().execute(new EvaluationLoadMoreCallback(this));
    }
}
