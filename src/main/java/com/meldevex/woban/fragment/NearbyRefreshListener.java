package com.meldevex.woban.fragment;

import com.handmark.pulltorefresh.library.m;

/**
 * b() passes false and a() passes true to loadDemandList, so the two cannot be swapped without
 * swapping append and refresh.
 */
final class NearbyRefreshListener implements m {
  final NearbyDemandFragment fragment;
  
  NearbyRefreshListener(NearbyDemandFragment paramNearbyDemandFragment) {
    this.fragment = paramNearbyDemandFragment;
  }
  
  @Override
  public final void b() {
    this.fragment.loadDemandList(false);
  }
  
  @Override
  public final void a() {
    this.fragment.loadDemandList(true);
  }
}
