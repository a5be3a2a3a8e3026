/*
 * Starts the looping "playing" animation on the UI thread when voice playback begins; it is posted
 * by AnimationStatusListener.
 */
package com.meldevex.woban.activity;

import android.graphics.drawable.AnimationDrawable;

final class StartAnimationRunnable implements Runnable {
    final AnimationStatusListener listener;

    StartAnimationRunnable(AnimationStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.activity.playingAnimation = (AnimationDrawable) listener.activity.playingIcon.getDrawable();
        listener.activity.playingAnimation.setOneShot(false);

        // AnimationDrawable.start does nothing while the animation is already running, so it is
        // stopped first and the restart below takes effect.
        if (listener.activity.playingAnimation.isRunning()) {
            listener.activity.playingAnimation.stop();
        }

        listener.activity.playingAnimation.selectDrawable(listener.activity.playingAnimation.getNumberOfFrames() - 1);
        listener.activity.playingAnimation.start();
    }
}
