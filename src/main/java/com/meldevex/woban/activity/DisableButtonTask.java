/*
 * Disables the voice play row on the UI thread while the voice download is running.
 */
package com.meldevex.woban.activity;

final class DisableButtonTask implements Runnable {
	final AnimationStateCallback outer;

	DisableButtonTask(AnimationStateCallback outer) {
		this.outer = outer;
	}

	@Override
	public final void run() {
		outer.activity.voicePlayLayout.setEnabled(false);
	}

}
