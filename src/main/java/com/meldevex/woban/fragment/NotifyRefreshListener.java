package com.meldevex.woban.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * onPullUpToRefresh passes false and onPullDownToRefresh passes true to loadList, so the two cannot
 * be swapped without swapping append and refresh.
 */
final class NotifyRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
  final MySystemNotifyFragment fragment;
  
  NotifyRefreshListener(MySystemNotifyFragment paramMySystemNotifyFragment) {
    this.fragment = paramMySystemNotifyFragment;
  }
  
  @Override
  public final void onPullUpToRefresh(PullToRefreshBase refreshView) {
    this.fragment.loadList(false);
  }
  
  @Override
  public final void onPullDownToRefresh(PullToRefreshBase refreshView) {
    this.fragment.loadList(true);
  }
}
