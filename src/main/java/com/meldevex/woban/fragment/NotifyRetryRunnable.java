/*
 * Shows MySystemNotifyFragment's network-error page with the no-data image and wires
 * fragment.clickListener as the retry action. Being a Runnable, it can be posted to show the page
 * later.
 */
package com.meldevex.woban.fragment;

import com.meldevex.woban.R;
import com.meldevex.woban.util.ResourceUtils;

final class NotifyRetryRunnable implements Runnable {
  final MySystemNotifyFragment fragment;
  
  NotifyRetryRunnable(MySystemNotifyFragment paramMySystemNotifyFragment) {
    this.fragment = paramMySystemNotifyFragment;
  }
  
  @Override
  public final void run() {
    this.fragment.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(this.fragment.context, R.string.com_error_info_net_again), this.fragment.clickListener);
  }
}
