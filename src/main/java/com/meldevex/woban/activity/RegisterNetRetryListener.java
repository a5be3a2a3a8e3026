/*
 * Retry handler for the error view that RegisterNetErrorTask shows; it calls submitRegister on the
 * same activity again.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class RegisterNetRetryListener implements View.OnClickListener {
  final RegisterNetErrorTask parent;

  RegisterNetRetryListener(RegisterNetErrorTask task) {
    parent = task;
  }

  @Override
  public final void onClick(View v) {
    parent.task.activity.submitRegister();
  }
}
