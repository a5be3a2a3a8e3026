/*
 * Retry button handler for NearbyDemandFragment; it restarts loading through loadScreening rather
 * than loading the demand list directly.
 */
package com.meldevex.woban.fragment;

import android.view.View;

final class NearbyRetryClickListener implements View.OnClickListener {
  final NearbyDemandFragment fragment;
  
  NearbyRetryClickListener(NearbyDemandFragment paramNearbyDemandFragment) {
    this.fragment = paramNearbyDemandFragment;
  }
  
  @Override
  public final void onClick(View paramView) {
    this.fragment.loadScreening();
  }
}
