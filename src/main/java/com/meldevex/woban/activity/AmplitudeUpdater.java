/*
 * Polls recording loudness for MessageChatActivity: each run sends a level to uiHandler as
 * Message.what and reposts itself every 100 ms while isRecordingActive stays true.
 */
package com.meldevex.woban.activity;

import android.os.Message;

final class AmplitudeUpdater implements Runnable {
	final MessageChatActivity activity;
	AmplitudeUpdater(MessageChatActivity akt) {
		this.activity = akt;
	}
    @Override
    public final void run() {
        if (this.activity.mediaRecorder != null) {
            // getMaxAmplitude spans 0 to 32767, so the level runs 0 to 5; for example 16384 * 6 /
            // 32768 = 3.
            int maxAmplitude = (this.activity.mediaRecorder.getMaxAmplitude() * 6) / 32768;
            new StringBuilder("MaxAmplitude:").append(maxAmplitude);
            Message message = new Message();
            message.what = maxAmplitude;
            this.activity.uiHandler.sendMessage(message);
        }
        if (this.activity.isRecordingActive) {
            this.activity.uiHandler.postDelayed(this, 100L);
        }
    }
}
