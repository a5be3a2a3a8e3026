package com.meldevex.woban.activity;

import android.view.View;

/**
 * Closes the activity's dialog, so dialog must be set before any click.
 */
final class DismissRatingDialogListener2 implements View.OnClickListener {
    final DemandDetailActivity_2_2 activity;

    DismissRatingDialogListener2(DemandDetailActivity_2_2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.dialog.dismiss();
    }
}
