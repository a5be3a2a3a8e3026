/*
 * Stops the playing animation when playback ends and leaves the icon on its last frame. It relies
 * on StartAnimationTask having set playingAnimation first.
 */
package com.meldevex.woban.activity;

final class StopAnimationTask implements Runnable {
	final AnimationStateCallback outer;

	StopAnimationTask(AnimationStateCallback outer) {
		this.outer = outer;
	}

	@Override
	public final void run() {
		outer.activity.playingAnimation.stop();
		outer.activity.playingAnimation.selectDrawable(outer.activity.playingAnimation.getNumberOfFrames() - 1);
	}

}
