package com.meldevex.woban.activity;

import android.media.MediaPlayer;
import android.view.View;

final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    final NewDemandActivity activity;

    PlaybackCompletionListener(NewDemandActivity demandactivity) {
        activity = demandactivity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaplayer) {
        // With the playback row shown, the animation stops on its
        // last frame. Otherwise a visible progress bar is filled, and message 4 follows 500 ms
        // later.
        if (activity.voicePlayLayout.getVisibility() == View.VISIBLE) {
            activity.animation.stop();
            activity.animation
                    .selectDrawable(activity.animation.getNumberOfFrames() - 1);
        } else if (activity.progressBar.getVisibility() == View.VISIBLE) {
            activity.progressBar.setProgress(activity.progressBar
                    .getMaxProgress());
            activity.timerHandler.sendEmptyMessageDelayed(4, 500L);
        }
    }
}
