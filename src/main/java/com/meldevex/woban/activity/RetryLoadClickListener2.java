/*
 * On click, opens the activity's cancel-order dialog through showCancelOrderDialog and does not
 * itself reload anything.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class RetryLoadClickListener2 implements View.OnClickListener {
    final DemandDetailActivity activity;

    RetryLoadClickListener2(DemandDetailActivity demandDetailActivity) {
        this.activity = demandDetailActivity;
    }

    public final void onClick(View view) {
        this.activity.showCancelOrderDialog();
    }
}
