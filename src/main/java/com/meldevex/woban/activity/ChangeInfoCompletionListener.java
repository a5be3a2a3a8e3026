package com.meldevex.woban.activity;

import android.media.MediaPlayer;

/**
 * The voice introduction has played to its end: the playing animation stops on frame 3, as
 * after a delete.
 */
final class ChangeInfoCompletionListener implements MediaPlayer.OnCompletionListener {
    final ChangInformationActivity activity;

    ChangeInfoCompletionListener(ChangInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        activity.playingAnimation.stop();
        activity.playingAnimation.selectDrawable(3);
    }
}
