/*
 * Dialog button for DemandDetailActivity that closes the dialog and then calls loadDemand, so the
 * screen fetches the demand again.
 */
package com.meldevex.woban.activity;

import android.content.DialogInterface;

final class RefreshDialogListener implements DialogInterface.OnClickListener {
    final DemandDetailActivity activity;

    RefreshDialogListener(final DemandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.loadDemand();
    }
}
