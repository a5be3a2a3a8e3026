package com.meldevex.woban.fragment;

import com.handmark.pulltorefresh.library.m;

/**
 * b() passes false and a() passes true to loadList, so the two cannot be swapped without swapping
 * append and refresh.
 */
final class NotifyRefreshListener implements m {
  final MySystemNotifyFragment fragment;
  
  NotifyRefreshListener(MySystemNotifyFragment paramMySystemNotifyFragment) {
    this.fragment = paramMySystemNotifyFragment;
  }
  
  @Override
  public final void b() {
    this.fragment.loadList(false);
  }
  
  @Override
  public final void a() {
    this.fragment.loadList(true);
  }
}
