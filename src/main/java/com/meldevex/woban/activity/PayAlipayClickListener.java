/*
 * Routes clicks from the payment page's toolbar to the WebView: back when there is history,
 * forward, or a reload that swaps the refresh button for the progress bar.
 */
package com.meldevex.woban.activity;

import android.view.View;

import com.meldevex.woban.R;

final class PayAlipayClickListener implements View.OnClickListener {
  final PayAlipayActivity activity;

  private PayAlipayClickListener(PayAlipayActivity activity) {
    this.activity = activity;
  }

  /**
   * The byte argument is ignored; this constructor only forwards to the private one.
   */
  PayAlipayClickListener(PayAlipayActivity activity, byte b) {
    this(activity);
  }

  @Override
  public final void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_left:
        if (activity.webView.canGoBack()) {
          activity.webView.goBack();
          return;
        }
        return;
      case R.id.iv_right:
        activity.webView.goForward();
        return;
      case R.id.iv_refresh:
        activity.refreshButton.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.webView.reload();
        return;
      default:
        return;
    }
  }
}
