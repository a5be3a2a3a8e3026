/*
 * Click handler on the service selection screen that calls submitServer each time the view is
 * clicked.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class ReloadServiceListener implements View.OnClickListener {

    final SelectServiceActivity activity;

    ReloadServiceListener(SelectServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitServer();
    }
}
