/*
 * Posted by AnimationStatusListener on the UI thread once a voice download ends, undoing
 * DisableButtonRunnable's lock on the play layout.
 */
package com.meldevex.woban.activity;

// 下载完毕时，按钮可用
final class EnableButtonRunnable implements Runnable {
    final AnimationStatusListener listener;

    EnableButtonRunnable(AnimationStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.activity.voicePlayLayout.setEnabled(true);
    }
}
