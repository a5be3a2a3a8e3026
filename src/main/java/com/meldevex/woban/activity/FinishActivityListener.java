/*
 * Click handler that closes the RestartPassWord screen by calling finish on it each time.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class FinishActivityListener implements View.OnClickListener {

    final RestartPassWord activity;

    FinishActivityListener(RestartPassWord activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
