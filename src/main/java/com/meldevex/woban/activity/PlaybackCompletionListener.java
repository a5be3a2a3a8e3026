package com.meldevex.woban.activity;

import android.media.MediaPlayer;

final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    final NewDemandActivity activity;

    PlaybackCompletionListener(NewDemandActivity demandactivity) {
        activity = demandactivity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaplayer) {
        // Visibility 0 is View.VISIBLE. With the playback row shown, the animation stops on its
        // last frame. Otherwise a visible progress bar is filled, and message 4 follows 500 ms
        // later.
        if (activity.voicePlayLayout.getVisibility() == 0) {
            activity.animation.stop();
            activity.animation
                    .selectDrawable(activity.animation.getNumberOfFrames() - 1);
        } else if (activity.progressBar.getVisibility() == 0) {
            activity.progressBar.setProgress(activity.progressBar
                    .getMaxProgress());
            activity.timerHandler.sendEmptyMessageDelayed(4, 500L);
        }
    }
}
