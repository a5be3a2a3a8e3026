/*
 * Retry handler for MySystemNotifyFragment's error page; a tap calls fragment.reload() to start
 * the notification load again.
 */
package com.meldevex.woban.fragment;

import android.view.View;

final class NotifyRetryClickListener implements View.OnClickListener {
  final MySystemNotifyFragment fragment;
  
  NotifyRetryClickListener(MySystemNotifyFragment paramMySystemNotifyFragment) {
    this.fragment = paramMySystemNotifyFragment;
  }
  
  @Override
  public final void onClick(View paramView) {
    this.fragment.reload();
  }
}
