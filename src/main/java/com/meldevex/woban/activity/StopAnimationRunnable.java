/*
 * Stops the playback animation when playing ends and shows its last frame as the resting icon. It
 * needs StartAnimationRunnable to have set playingAnimation first.
 */
package com.meldevex.woban.activity;

final class StopAnimationRunnable implements Runnable {
    final AnimationStatusListener listener;

    StopAnimationRunnable(AnimationStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.activity.playingAnimation.stop();
        listener.activity.playingAnimation.selectDrawable(listener.activity.playingAnimation.getNumberOfFrames() - 1);
    }
}
