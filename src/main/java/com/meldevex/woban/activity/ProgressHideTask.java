/*
 * Timer task scheduled by PayAlipayChromeClient that sends the payment activity's handler a
 * message with what set to 1. This moves the follow-up work from the timer thread onto the
 * handler's thread.
 */
package com.meldevex.woban.activity;

import android.os.Message;

import java.util.TimerTask;

final class ProgressHideTask extends TimerTask {
  final PayAlipayChromeClient chromeClient;

  ProgressHideTask(PayAlipayChromeClient client) {
    chromeClient = client;
  }

  @Override
  public final void run() {
    Message msg = new Message();
    msg.what = 1;
    chromeClient.activity.handler.sendMessage(msg);
  }
}
