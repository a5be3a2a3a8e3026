package com.meldevex.woban.activity;

import android.view.View;

/**
 * Dismisses the activity's editPriceDialog, which must be set before any click.
 */
final class CloseDialogListener implements View.OnClickListener {
    final DemandDetailActivity activity;

    CloseDialogListener(DemandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.editPriceDialog.dismiss();
    }
}
