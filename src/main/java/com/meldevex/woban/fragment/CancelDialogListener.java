/*
 * Negative-button handler for the delete-service dialog built by OwnServiceLongClickListener. It
 * only cancels the dialog, so the list is left untouched.
 */
package com.meldevex.woban.fragment;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
    final OwnServiceLongClickListener listener;
    
    CancelDialogListener(OwnServiceLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
