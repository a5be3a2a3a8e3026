/*
 * Releases MessageChatActivity's MediaRecorder through AudioPlayerHolder and clears the field.
 */
package com.meldevex.woban.activity;

import com.meldevex.woban.util.AudioPlayerHolder;

final class RecorderReleaser implements Runnable {
	final MessageChatActivity activity;
	RecorderReleaser(MessageChatActivity act) {
		this.activity = act;
	}
    @Override
    public final void run() {
        try {
            AudioPlayerHolder.releaseRecorder(this.activity.mediaRecorder);
            this.activity.mediaRecorder = null;
        } catch (Exception x) {
            x.printStackTrace();
        }

        // The field is cleared again here so it ends null even when releaseRecorder throws.
        this.activity.mediaRecorder = null;
    }
}
