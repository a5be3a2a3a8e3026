/*
 * Starts the playing animation on the voice icon, set to loop, when playback begins.
 */
package com.meldevex.woban.activity;

import android.graphics.drawable.AnimationDrawable;

final class StartAnimationTask implements Runnable {
	final AnimationStateCallback outer;

	StartAnimationTask(AnimationStateCallback outer) {
		this.outer = outer;
	}

	@Override
	public final void run() {
		// The icon's drawable must be an AnimationDrawable or this cast throws. It is saved on the
		// activity so StopAnimationTask can stop the same animation.
		outer.activity.playingAnimation = (AnimationDrawable) outer.activity.playingIcon.getDrawable();
		outer.activity.playingAnimation.setOneShot(false);
		// A running animation is stopped and moved to its last frame before starting again, so
		// each play begins from the same state.
		if (outer.activity.playingAnimation.isRunning()) {
			outer.activity.playingAnimation.stop();
		}
		outer.activity.playingAnimation.selectDrawable(outer.activity.playingAnimation.getNumberOfFrames() - 1);
		outer.activity.playingAnimation.start();
	}

}
