/*
 * Retry handler for the network error view: it reaches the RestartPassWord screen through the
 * runnable and its task and resubmits the new password.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class RetryNetClickListener implements View.OnClickListener {

    final ShowNetErrorRunnable runnable;

    RetryNetClickListener(ShowNetErrorRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(View v) {
        runnable.task.activity.submitNewPassword();
    }
}
