/*
 * Releases the activity's media recorder through AudioPlayerHolder and clears the field. Errors
 * are printed, and the field is cleared again afterwards, so it ends null either way.
 */
package com.meldevex.woban.activity;

import com.meldevex.woban.util.AudioPlayerHolder;

final class MessageChatVoiceCleaner implements Runnable {
	MessageChatVoiceCleaner(MessageChatActivity activity) {
		this.activity = activity;
	}

	final MessageChatActivity activity;

	public final void run() {
		try {
			AudioPlayerHolder.releaseRecorder(activity.mediaRecorder);
			activity.mediaRecorder = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.mediaRecorder = null;

	}
}
