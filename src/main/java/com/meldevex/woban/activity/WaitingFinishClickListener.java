/*
 * Click handler that closes the WaitingForActivity it was built with by calling finish, whatever
 * view was clicked.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class WaitingFinishClickListener implements View.OnClickListener {
    final WaitingForActivity activity;

    WaitingFinishClickListener(final WaitingForActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
