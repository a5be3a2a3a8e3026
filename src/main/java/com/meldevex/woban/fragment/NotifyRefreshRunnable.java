package com.meldevex.woban.fragment;

/**
 * Wraps the list view's onRefreshComplete() call so it can be scheduled as a Runnable.
 */
final class NotifyRefreshRunnable implements Runnable {
  final MySystemNotifyFragment fragment;
  
  NotifyRefreshRunnable(MySystemNotifyFragment paramMySystemNotifyFragment) {
    this.fragment = paramMySystemNotifyFragment;
  }
  
  @Override
  public final void run() {
    this.fragment.listView.onRefreshComplete();
  }
}
