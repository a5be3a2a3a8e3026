/*
 * Click listener that restarts loading by calling the evaluation activity's loadData, whichever
 * view fired the click.
 */
package com.meldevex.woban.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class EvaluationRetryListener implements OnClickListener {
    final ServiceCustomerEvaluationActivity activity;

    EvaluationRetryListener(ServiceCustomerEvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        this.activity.loadData();
    }
}
