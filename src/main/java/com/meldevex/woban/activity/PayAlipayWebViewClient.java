package com.meldevex.woban.activity;

import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the pay page's navigation in this web view. A link whose last path segment is "mydemand"
 * goes to openMyDemand, which leaves the page for the demand list.
 */
final class PayAlipayWebViewClient extends WebViewClient {
  final PayAlipayActivity activity;

  PayAlipayWebViewClient(PayAlipayActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView view, String url) {
    activity.openMyDemand(Uri.parse(url).getLastPathSegment());
    if (!activity.isFinishing()) {
      // Each navigation shows the progress bar again until the chrome client reports 90 percent.
      activity.refreshButton.setVisibility(View.GONE);
      activity.progressBar.setVisibility(View.VISIBLE);
      view.loadUrl(url);
    }
    return true;
  }
}
