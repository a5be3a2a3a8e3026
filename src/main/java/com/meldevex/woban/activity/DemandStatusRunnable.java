/*
 * Holds a NewDemandActivity and, on each run, stops its recorder through the static stopRecorder
 * helper.
 */
package com.meldevex.woban.activity;

final class DemandStatusRunnable implements Runnable {
    final NewDemandActivity activity;

    DemandStatusRunnable(NewDemandActivity newdemandactivity) {
        activity = newdemandactivity;
    }

    @Override
    public final void run() {
        // Only runs stopRecorder; same body as DemandStatusRetryRunnable.
        NewDemandActivity.stopRecorder(activity);
    }
}
