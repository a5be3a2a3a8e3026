/*
 * Watches page-load progress in the payment WebView and, once progress reaches 90, schedules
 * ProgressHideTask on the activity's timer after 10 ms.
 */
package com.meldevex.woban.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class PayAlipayChromeClient extends WebChromeClient {
  final PayAlipayActivity activity;

  PayAlipayChromeClient(PayAlipayActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onProgressChanged(WebView view, int newProgress) {
    if (newProgress >= 90) {
      // paymentDone works as an edge flag: progress 95 then 100 schedules one task, and only a
      // drop below 90 re-arms it.
      if (!activity.paymentDone) {
        activity.timer.schedule(new ProgressHideTask(this), 10);
      }
      activity.paymentDone = true;
    } else {
      activity.paymentDone = false;
    }
    super.onProgressChanged(view, newProgress);
  }
}
