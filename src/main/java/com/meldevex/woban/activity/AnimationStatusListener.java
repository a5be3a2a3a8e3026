/*
 * Relays voice playback events from the player to DemandDetailActivity's UI thread. Each callback
 * posts a small Runnable through runOnUiThread, which turns the play layout off and on around a
 * download, starts or stops the playing animation, or shows an error toast.
 */
package com.meldevex.woban.activity;

import com.meldevex.voice.PlaybackCallback;

final class AnimationStatusListener implements PlaybackCallback {
    final DemandDetailActivity activity;

    AnimationStatusListener(final DemandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(boolean isError, String errorMsg, int downtype) {
        // 语音播放出错
        if (isError) {
            // Only reported errors are forwarded, and the download type becomes the code that
            // ErrorToastRunnable filters on.
            activity.runOnUiThread(new ErrorToastRunnable(this, downtype, errorMsg));
        }
    }

    @Override
    public final void onPlayEnd() {
        activity.runOnUiThread(new StopAnimationRunnable(this));
    }

    @Override
    public final void onPlayStart() {
        activity.runOnUiThread(new StartAnimationRunnable(this));
    }

    @Override
    public final void onDownloadEnd() {
        activity.runOnUiThread(new EnableButtonRunnable(this));
    }

    @Override
    public final void onDownloadStart() {
        activity.runOnUiThread(new DisableButtonRunnable(this));
    }
}
