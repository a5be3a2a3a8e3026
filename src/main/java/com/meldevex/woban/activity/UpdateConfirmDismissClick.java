/*
 * Dialog button listener that dismisses the dialog and then finishes every activity tracked by
 * ActivityStack.
 */
package com.meldevex.woban.activity;

import android.content.DialogInterface;

import com.meldevex.woban.util.ActivityStack;

final class UpdateConfirmDismissClick implements DialogInterface.OnClickListener {
    final UpdateAppActivity activity;

    UpdateConfirmDismissClick(UpdateAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ActivityStack.getInstance().finishAll();
    }
}
