/*
 * Retry action for the error view shown by RetryRunnable. It reinitialises MySettingActivity's
 * data and then reloads its services, in that order.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class RetryClickListener2
  implements View.OnClickListener
{
  final RetryRunnable runnable;

  RetryClickListener2(RetryRunnable paramRetryRunnable)
  {
    this.runnable = paramRetryRunnable;
  }
  
  public void onClick(View paramView)
  {
    runnable.activity.initData();
    runnable.activity.loadMyServices();
  }
}
