/*
 * Dispatches NewDemandActivity's timed screen updates on the handler's thread, turning each
 * message code into one static update call on the activity. Codes other than 1 to 4 do nothing.
 */
package com.meldevex.woban.activity;

import android.os.Handler;
import android.os.Message;

/**
 * NewDemandActivity's screen updates: 1 recording time (VoiceVolumeRunnable), 2 volume frame,
 * 3 try-play progress (PlaybackProgressRunnable), 4 try-play finished (PlaybackCompletionListener).
 */
final class TimerHandler extends Handler {
    final NewDemandActivity activity;

    TimerHandler(NewDemandActivity demandactivity) {
        activity = demandactivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Only msg.what is read; arg1, arg2 and obj play no part in these updates.
        switch (msg.what) {
        case 1:
            NewDemandActivity.updateRecordTimer(activity);
            break;
        case 2:
            NewDemandActivity.updateRecordingAnimFrame(activity);
            break;
        case 3:
            NewDemandActivity.updatePlayProgress(activity);
            break;
        case 4:
            // Resets the try-play views once playback ends.
            NewDemandActivity.resetTryPlayViews(activity);
            break;
        }
    }
}
