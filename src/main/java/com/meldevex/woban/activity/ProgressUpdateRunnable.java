/*
 * Runs on the UI thread for ProgressTimerTask and adds 10 to TestActivity's progress, so 30
 * becomes 40. It then pushes the new value to the circle progress bar.
 */
package com.meldevex.woban.activity;

final class ProgressUpdateRunnable implements Runnable {
    final ProgressTimerTask task;

    ProgressUpdateRunnable(ProgressTimerTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        TestActivity testActivity = this.task.activity;
        testActivity.progress += 10;
        this.task.activity.mCircleProgressBar.setProgress(this.task.activity.progress);
    }
}
