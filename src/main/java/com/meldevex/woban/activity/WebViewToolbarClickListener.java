/*
 * Handles the web view toolbar: the forward, back and refresh buttons map to WebView navigation,
 * and other view ids are ignored.
 */
package com.meldevex.woban.activity;

import android.view.View;

import com.meldevex.woban.R;

final class WebViewToolbarClickListener implements View.OnClickListener {
    final WebViewActivity activity;

    private WebViewToolbarClickListener(final WebViewActivity activity) {
        this.activity = activity;
    }

    // Used by WebViewActivity; the extra argument is ignored.
    WebViewToolbarClickListener(final WebViewActivity activity, byte marker) {
        this(activity);
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                activity.webView.goForward();
                break;
            case R.id.iv_left:
                // Back runs only when the history has an earlier entry.
                if (activity.webView.canGoBack()) {
                    activity.webView.goBack();
                }
                break;
            case R.id.iv_refresh:
                // Refresh swaps the refresh image for the progress bar; WebViewHandler swaps them
                // back once WebChromeClientImpl sees progress reach 90.
                activity.refreshImage.setVisibility(View.GONE);
                activity.progressBar.setVisibility(View.VISIBLE);
                activity.webView.reload();
                break;
        }
    }
}
