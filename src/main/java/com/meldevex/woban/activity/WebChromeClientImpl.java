/*
 * Watches page load progress and, the first time it reaches 90 or more, schedules
 * ProgressFinishTask to run 10 ms later.
 */
package com.meldevex.woban.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebChromeClientImpl extends WebChromeClient {
    final WebViewActivity activity;

    WebChromeClientImpl(final WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView webView, int newProgress) {
        // Progress values of 40, then 95, then 100 schedule one task, at 95. A later drop below 90
        // clears loaded so the next load can schedule again.
        if (newProgress >= 90) {
            if (!activity.loaded) {
                activity.timer.schedule(new ProgressFinishTask(this), 10L);
            }
            activity.loaded = true;
        } else {
            activity.loaded = false;
        }
        super.onProgressChanged(webView, newProgress);
    }
}
