/*
 * Timer task scheduled by WebChromeClientImpl; it sends what = 1 to the web activity's handler so
 * WebViewHandler, not the timer thread, changes the views.
 */
package com.meldevex.woban.activity;

import android.os.Message;

import java.util.TimerTask;

final class ProgressFinishTask extends TimerTask {
    final WebChromeClientImpl owner;

    ProgressFinishTask(final WebChromeClientImpl owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Message message = new Message();
        message.what = 1;
        owner.activity.handler.sendMessage(message);
    }
}
