package com.meldevex.woban.activity;

import com.meldevex.woban.R;
import com.meldevex.woban.util.ResourceUtils;

/**
 * Posted when registration returns run_number 13. It hides the loading view and resets the
 * verify-code button as RegisterCountdownTask does at 0, so a new code can be requested.
 */
final class RegisterWrongCodeTask implements Runnable {
  final RegisterTask task;

  RegisterWrongCodeTask(RegisterTask task) {
    this.task = task;
  }

  @Override
  public final void run() {
    task.activity.loadingView.hide();
    task.activity.verifyCodeButton.setText(ResourceUtils.getString(
        task.activity.context, R.string.com_refetch));
    task.activity.verifyCodeButton.setOnClickListener(task.activity.clickListener);
    task.activity.countdownSeconds = 60;
  }
}
