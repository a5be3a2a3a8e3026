/*
 * Task run through TaskExecutor on a pull-down that calls requestItems with true on the activity
 * held by the parent listener.
 */
package com.meldevex.woban.activity;

import com.meldevex.woban.network.TaskCallback;

final class EvaluationRefreshCallback implements TaskCallback {
    final EvaluationPullListener parent;

    EvaluationRefreshCallback(EvaluationPullListener parent) {
        this.parent = parent;
    }

    @Override
    public final void execute() {
        ServiceCustomerEvaluationActivity.requestItems(this.parent.activity, true);
    }
}
