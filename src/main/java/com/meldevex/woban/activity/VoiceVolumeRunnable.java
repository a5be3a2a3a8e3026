/*
 * Recording tick for NewDemandActivity, reposted through handler every 100 ms while isRecording
 * holds.
 */
package com.meldevex.woban.activity;

/**
 * 录音计时并更新音量
 */
final class VoiceVolumeRunnable implements Runnable {

    final NewDemandActivity activity;

    VoiceVolumeRunnable(NewDemandActivity demandactivity) {
        activity = demandactivity;
    }

    @Override
    public final void run() {
        // At exactly 60 seconds recording stops instead of ticking.
        if (activity.getRecordSeconds() == 60) {
            NewDemandActivity.onRecordStopped(activity);
        } else {
            // Each tick adds one tenth and sends message 1.
            activity.recordTenths++;
            activity.timerHandler.sendEmptyMessage(1);
            if (activity.recorder != null) {
                try {
                    int maxAmplitude = activity.recorder.getMaxAmplitude();
                    // Amplitude is scaled to a frame number 0 to 5 by integer division. For
                    // example, 16384 * 6 / 32768 is 3, and 32767 * 6 / 32768 is 5.
                    activity.animFrame = (maxAmplitude * 6) / 32768;
                    activity.timerHandler.sendEmptyMessage(2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (activity.isRecording) {
                activity.handler.postDelayed(this, 100L);
            }
        }
    }
}
