/*
 * Timer task that moves to TestActivity's UI thread on each firing and posts a new
 * ProgressUpdateRunnable there.
 */
package com.meldevex.woban.activity;

import java.util.TimerTask;

final class ProgressTimerTask extends TimerTask {
    final TestActivity activity;

    ProgressTimerTask(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.runOnUiThread(new ProgressUpdateRunnable(this));
    }
}
