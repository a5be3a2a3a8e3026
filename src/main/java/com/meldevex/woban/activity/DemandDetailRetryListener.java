/*
 * Opens the cancel-order dialog through showCancelOrderDialog whenever the view it is attached to
 * is clicked.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class DemandDetailRetryListener implements View.OnClickListener {
    final DemandDetailActivity activity;

    DemandDetailRetryListener(DemandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showCancelOrderDialog();
    }
}
