/*
 * Keeps links inside the web activity: each navigation hides the refresh image, shows the progress
 * bar and loads the URL itself. The page-finished and error callbacks defer to WebViewClient, and
 * the finish callback also calls LogUtils.logIfEnabled.
 */
package com.meldevex.woban.activity;

import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meldevex.woban.util.LogUtils;

final class WebViewClientImpl extends WebViewClient {
    final WebViewActivity activity;

    WebViewClientImpl(final WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        activity.refreshImage.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.VISIBLE);
        // Above API level 8 the URL goes to the activity's webView field; on older levels it goes
        // to the view passed in.
        if (Integer.parseInt(Build.VERSION.SDK) > Build.VERSION_CODES.FROYO) {
            activity.webView.loadUrl(url);
        } else {
            view.loadUrl(url);
        }
        // Returning true tells the WebView that the URL was handled here.
        return true;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        StringBuilder onPageFinishedLog = new StringBuilder();
        onPageFinishedLog.append("onPageFinished-->");
        onPageFinishedLog.append(url);
        LogUtils.logIfEnabled();
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
