/*
 * Closes ApplyMyServiceActivity when the back view is clicked, by calling finish on the activity
 * it holds.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final ApplyMyServiceActivity activity;

    BackClickListener(final ApplyMyServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
