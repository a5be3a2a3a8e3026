/*
 * On click, dismisses the activity's editPriceDialog field, the same dialog that
 * EvaluateDemandResultHandler dismisses after a successful evaluation.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class DismissRatingDialogListener implements View.OnClickListener {
    final DemandDetailActivity activity;

    DismissRatingDialogListener(DemandDetailActivity demandDetailActivity) {
        this.activity = demandDetailActivity;
    }

    public final void onClick(View view) {
        this.activity.editPriceDialog.dismiss();
    }
}
