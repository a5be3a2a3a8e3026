/*
 * Re-enables the voice play row on the UI thread once the voice download ends.
 */
package com.meldevex.woban.activity;

final class EnableButtonTask implements Runnable {
	final AnimationStateCallback outer;

	EnableButtonTask(AnimationStateCallback outer) {
		this.outer = outer;
	}

	@Override
	public final void run() {
		outer.activity.voicePlayLayout.setEnabled(true);
	}

}
