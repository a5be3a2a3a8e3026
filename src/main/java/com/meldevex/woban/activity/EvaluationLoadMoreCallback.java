/*
 * Task run through TaskExecutor on a pull-up that calls requestItems with false on the parent
 * listener's activity.
 */
package com.meldevex.woban.activity;

import com.meldevex.woban.network.TaskCallback;

final class EvaluationLoadMoreCallback implements TaskCallback {
    final EvaluationPullListener parent;

    EvaluationLoadMoreCallback(EvaluationPullListener parent) {
        this.parent = parent;
    }

    @Override
    public final void execute() {
        ServiceCustomerEvaluationActivity.requestItems(this.parent.activity, false);
    }
}
