package com.meldevex.woban.activity;

import android.view.View;

/**
 * Closes the activity's editPriceDialog, so dialog must be set before any click.
 */
final class DismissRatingDialogListener2 implements View.OnClickListener {
    final DemandDetailActivity activity;

    DismissRatingDialogListener2(DemandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.editPriceDialog.dismiss();
    }
}
