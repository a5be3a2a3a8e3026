/*
 * Ticks the verify-code countdown once a second: each run decrements countdownSeconds and reposts
 * itself while the count stays above 0. Starting from 60, the button reads 59 down to 1. The run
 * that reaches 0 shows the refetch text, reattaches clickListener and resets the count to 60.
 */
package com.meldevex.woban.activity;

import com.meldevex.woban.R;
import com.meldevex.woban.util.ResourceUtils;

final class RegisterCountdownTask implements Runnable {
  final RegisterDtailActivity activity;

  RegisterCountdownTask(RegisterDtailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    activity.countdownSeconds--;
    if (activity.countdownSeconds > 0) {
      activity.verifyCodeButton.setText(String.valueOf(activity.countdownSeconds));
      activity.handler.postDelayed(activity.countdownRunnable, 1000);
      return;
    }
    activity.verifyCodeButton.setText(ResourceUtils.getString(activity.context, R.string.com_refetch));
    activity.verifyCodeButton.setOnClickListener(activity.clickListener);
    activity.countdownSeconds = 60;
  }
}
