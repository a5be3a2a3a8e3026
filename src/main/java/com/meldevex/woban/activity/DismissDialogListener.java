/*
 * Dialog button listener for DemandDetailActivity whose click only closes the dialog; the demand
 * is neither reloaded nor changed.
 */
package com.meldevex.woban.activity;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final DemandDetailActivity activity;

    DismissDialogListener(final DemandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
