package com.meldevex.woban.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * A link the web view cannot show (a file to download) is handed to the system with ACTION_VIEW.
 */
final class WebViewDownloadListener implements DownloadListener {
    final Activity activity;

    WebViewDownloadListener(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition,
            String mimetype, long contentLength) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
