/*
 * Runs on the UI thread after a successful registration. It logs a "registered" analytics event,
 * hides the loading view, shows a success toast and logs in.
 */
package com.meldevex.woban.activity;

import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;
import com.stats.analytics.Analytics;

final class RegisterSuccessTask implements Runnable {
  final RegisterTask task;
  private final String password;

  RegisterSuccessTask(RegisterTask task, String password) {
    this.task = task;
    this.password = password;
  }

  @Override
  public final void run() {
    Analytics.onEvent(task.activity.context, "registered");
    task.activity.loadingView.hide();
    ToastUtils.showToast(task.activity.context,
        ResourceUtils.getString(task.activity.context, R.string.com_register_success), Toast.LENGTH_SHORT);
    // The password held here is the MD5 hex value computed by RegisterTask, not the typed text, so
    // login receives the hashed form.
    task.activity.login(task.activity.phoneNumber, password);
  }
}
