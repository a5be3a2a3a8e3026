/*
 * Timer task that AudioPlayer runs every 500 ms while it tracks progress. Once tracking is off or
 * the shared player has stopped, it cancels the owner's timer, sets the timer to null and clears
 * progressScheduled; otherwise it reads the current position.
 */
package com.meldevex.voice;

import java.util.TimerTask;

final class ProgressTask extends TimerTask {
	final AudioPlayer		playerOwner;

	ProgressTask(AudioPlayer audioplayer) {
		super();
		
		playerOwner = audioplayer;
	}

	@Override
	public final void run() {
		if (playerOwner.timer != null) {
			if (!playerOwner.trackProgress || playerOwner.player == null || !playerOwner.player.isPlaying()) {
				try {
					playerOwner.timer.cancel();
					playerOwner.timer = null;
					playerOwner.progressScheduled = false;
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (playerOwner.listener != null) {
				try {
					playerOwner.player.getCurrentPosition();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
