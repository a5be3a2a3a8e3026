/*
 * Completion hook that AudioPlayer sets on the shared MediaPlayer. It moves its owner through
 * state 5 to 6 and reports the finish as a non-error onError with code 0.
 */
package com.meldevex.voice;

import android.media.MediaPlayer;

final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	final AudioPlayer 		playerOwner;

	PlaybackCompletionListener(AudioPlayer audioPlayer) {
		playerOwner = audioPlayer;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		if (playerOwner.listener != null) {
			playerOwner.state = 5;
			playerOwner.listener.onPlayEnd();
			playerOwner.state = 6;
			if (playerOwner.listener != null) 
				playerOwner.listener.onError(false, "文件播放完成", 0);
		}
	}
}
