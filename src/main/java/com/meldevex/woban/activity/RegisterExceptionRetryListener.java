/*
 * Retry handler for the exception error view. It reaches the activity through
 * RegisterExceptionTask and its RegisterTask and calls submitRegister again.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class RegisterExceptionRetryListener implements View.OnClickListener {
  final RegisterExceptionTask parent;

  RegisterExceptionRetryListener(RegisterExceptionTask task) {
    parent = task;
  }

  @Override
  public final void onClick(View v) {
    parent.task.activity.submitRegister();
  }
}
