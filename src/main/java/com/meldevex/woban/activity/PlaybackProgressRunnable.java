/*
 * While mediaPlayer exists and is playing, sends message 3 to timerHandler and reposts itself
 * through playHandler every 100 ms.
 */
package com.meldevex.woban.activity;

/**
 * 更新播放进度
 */
final class PlaybackProgressRunnable implements Runnable {

    final NewDemandActivity activity;

    PlaybackProgressRunnable(NewDemandActivity demandactivity) {
        activity = demandactivity;
    }

    @Override
    public final void run() {
        if (activity.mediaPlayer != null
                && activity.mediaPlayer.isPlaying()) {
            activity.timerHandler.sendEmptyMessage(3);
            // Once playback stops or the player is null, no repost happens and the loop ends.
            activity.playHandler.postDelayed(this, 100L);
        }
    }
}
