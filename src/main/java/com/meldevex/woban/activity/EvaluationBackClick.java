/*
 * Click listener that closes ServiceCustomerEvaluationActivity by calling finish on it, whichever
 * view was clicked.
 */
package com.meldevex.woban.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class EvaluationBackClick implements OnClickListener {
    final ServiceCustomerEvaluationActivity activity;

    EvaluationBackClick(ServiceCustomerEvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        this.activity.finish();
    }
}
