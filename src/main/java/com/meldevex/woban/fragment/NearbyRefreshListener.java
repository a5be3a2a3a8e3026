package com.meldevex.woban.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * onPullUpToRefresh passes false and onPullDownToRefresh passes true to loadDemandList, so the two
 * cannot be swapped without swapping append and refresh.
 */
final class NearbyRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
  final NearbyDemandFragment fragment;
  
  NearbyRefreshListener(NearbyDemandFragment paramNearbyDemandFragment) {
    this.fragment = paramNearbyDemandFragment;
  }
  
  @Override
  public final void onPullUpToRefresh(PullToRefreshBase refreshView) {
    this.fragment.loadDemandList(false);
  }
  
  @Override
  public final void onPullDownToRefresh(PullToRefreshBase refreshView) {
    this.fragment.loadDemandList(true);
  }
}
