/*
 * Dialog button listener used by DemandDetailActivity that just dismisses the clicked dialog, with
 * no reload or request.
 */
package com.meldevex.woban.activity;

import android.content.DialogInterface;

final class CloseDialogListener2 implements DialogInterface.OnClickListener {
    final DemandDetailActivity activity;

    CloseDialogListener2(final DemandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
