/*
 * Runnable that calls the activity's refreshRecordTime when run and holds no state besides the
 * activity reference.
 */
package com.meldevex.woban.activity;

final class ChangeInfoRefreshRunnable implements Runnable {
    final ChangInformationActivity activity;

    ChangeInfoRefreshRunnable(final ChangInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.refreshRecordTime();
    }
}
