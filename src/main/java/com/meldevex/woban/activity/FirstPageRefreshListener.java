/*
 * Click listener that makes FirstPageActivity run checkUpdate again, so the version check restarts
 * each time the view is tapped.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class FirstPageRefreshListener implements View.OnClickListener {
    final FirstPageActivity activity;

    FirstPageRefreshListener(final FirstPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.checkUpdate();
    }
}
