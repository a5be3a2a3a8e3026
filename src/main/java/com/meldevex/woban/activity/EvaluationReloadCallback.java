/*
 * Task that holds the activity directly, with no pull listener, and calls requestItems with true
 * on it when executed.
 */
package com.meldevex.woban.activity;

import com.meldevex.woban.network.TaskCallback;

final class EvaluationReloadCallback implements TaskCallback {
    final ServiceCustomerEvaluationActivity activity;

    EvaluationReloadCallback(ServiceCustomerEvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void execute() {
        ServiceCustomerEvaluationActivity.requestItems(this.activity, true);
    }
}
