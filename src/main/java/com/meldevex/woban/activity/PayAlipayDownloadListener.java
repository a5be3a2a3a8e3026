package com.meldevex.woban.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * A download link on the pay page is handed to the system's viewer for that URL.
 */
final class PayAlipayDownloadListener implements DownloadListener {
  final PayAlipayActivity activity;

  PayAlipayDownloadListener(PayAlipayActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDownloadStart(String url, String userAgent, String contentDisposition,
      String mimetype, long contentLength) {
    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
  }
}
