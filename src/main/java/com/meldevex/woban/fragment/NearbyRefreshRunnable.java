package com.meldevex.woban.fragment;

/**
 * Wraps the list view's onRefreshComplete() call so it can be scheduled as a Runnable.
 */
final class NearbyRefreshRunnable implements Runnable {
  final NearbyDemandFragment fragment;
  
  NearbyRefreshRunnable(NearbyDemandFragment paramNearbyDemandFragment) {
    this.fragment = paramNearbyDemandFragment;
  }
  
  @Override
  public final void run() {
    this.fragment.listView.onRefreshComplete();
  }
}
