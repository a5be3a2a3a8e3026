/*
 * Click handler on the RestartPassWord screen that runs validateInput whenever the view is
 * clicked.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class ResendClickListener implements View.OnClickListener {

    final RestartPassWord activity;

    ResendClickListener(RestartPassWord activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.validateInput();
    }
}
