package com.meldevex.woban.activity;

final class RecordCountdownTask implements Runnable {
final ChangInformationActivity activity;
    RecordCountdownTask(ChangInformationActivity a) {
    	activity = a;
    }
    @Override
    public final void run() {
        // Ticks once per second. When the count reaches 60, recording is finished and the task is
        // not re-posted.
        activity.recordSeconds = activity.recordSeconds + 1;
        if (activity.recordSeconds > 59) {
            activity.onRecordFinished();
            
        } else {
            // Re-posts itself only while recording is true. Otherwise the count stops here.
            if (activity.recording) {
                activity.handler.postDelayed(this, 1000);
            }
        }
    }
}
