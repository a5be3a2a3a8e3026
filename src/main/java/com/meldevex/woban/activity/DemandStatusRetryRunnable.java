/*
 * Runnable that, when run, calls the static stopRecorder helper on the NewDemandActivity given at
 * construction.
 */
package com.meldevex.woban.activity;

final class DemandStatusRetryRunnable implements Runnable {
    final NewDemandActivity activity;

    DemandStatusRetryRunnable(NewDemandActivity newdemandactivity) {
        activity = newdemandactivity;
    }

    @Override
    public final void run() {
        // Only runs stopRecorder; same body as DemandStatusRunnable.
        NewDemandActivity.stopRecorder(activity);
    }
}
