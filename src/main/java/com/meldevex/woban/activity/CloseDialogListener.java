package com.meldevex.woban.activity;

import android.view.View;

/**
 * Dismisses the activity's dialog, which must be set before any click.
 */
final class CloseDialogListener implements View.OnClickListener {
    final DemandDetailActivity_2_2 activity;

    CloseDialogListener(DemandDetailActivity_2_2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.dialog.dismiss();
    }
}
