package com.meldevex.woban.activity;

/**
 * Posted a second after recording finished: stops and releases the recorder.
 */
final class RecordFinishedRunnable implements Runnable {
    final ChangInformationActivity activity;

    RecordFinishedRunnable(ChangInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ChangInformationActivity.stopRecording(activity);
    }
}
