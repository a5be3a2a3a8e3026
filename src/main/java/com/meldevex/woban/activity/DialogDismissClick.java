/*
 * Dialog button listener used by UpdateAppActivity that only dismisses the dialog it was clicked
 * on, whichever button fired.
 */
package com.meldevex.woban.activity;

import android.content.DialogInterface;

final class DialogDismissClick implements DialogInterface.OnClickListener {
    final UpdateAppActivity activity;

    DialogDismissClick(UpdateAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
