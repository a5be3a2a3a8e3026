/*
 * Posted by AnimationStatusListener when a voice download starts; EnableButtonRunnable turns the
 * same layout back on when it ends.
 */
package com.meldevex.woban.activity;

// 开始下载时，按钮不可用
final class DisableButtonRunnable implements Runnable {
    final AnimationStatusListener listener;

    DisableButtonRunnable(AnimationStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.activity.voicePlayLayout.setEnabled(false);
    }
}
