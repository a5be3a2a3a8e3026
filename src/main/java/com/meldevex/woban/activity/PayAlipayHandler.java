package com.meldevex.woban.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Main-thread handler. Message 1, sent by ProgressHideTask, swaps the progress bar for the
 * refresh icon.
 */
final class PayAlipayHandler extends Handler {
  final PayAlipayActivity activity;

  PayAlipayHandler(PayAlipayActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg) {
    if (msg.what == 1) {
      activity.refreshButton.setVisibility(View.VISIBLE);
      activity.progressBar.setVisibility(View.GONE);
    }
  }
}
