/*
 * Click handler that closes the service selection screen by calling finish on it each time.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class FinishSelectListener implements View.OnClickListener {

    final SelectServiceActivity activity;

    FinishSelectListener(SelectServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
