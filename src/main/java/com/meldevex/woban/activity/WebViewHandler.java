/*
 * Handles messages for WebViewActivity on the thread whose looper it was created on. Message code
 * 1, sent by ProgressFinishTask, shows the refresh image and hides the progress bar; other codes
 * are ignored.
 */
package com.meldevex.woban.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class WebViewHandler extends Handler {
    final WebViewActivity activity;

    WebViewHandler(final WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.refreshImage.setVisibility(View.VISIBLE);
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}
