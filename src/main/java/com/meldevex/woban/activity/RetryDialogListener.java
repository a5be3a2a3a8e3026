/*
 * Retry button in a DemandDetailActivity dialog. The dialog is dismissed first, then loadDemand
 * runs to request the demand again.
 */
package com.meldevex.woban.activity;

import android.content.DialogInterface;

final class RetryDialogListener implements DialogInterface.OnClickListener {
    final DemandDetailActivity activity;

    RetryDialogListener(final DemandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.loadDemand();
    }
}
