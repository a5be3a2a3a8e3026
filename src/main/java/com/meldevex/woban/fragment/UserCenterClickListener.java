/*
 * Opens UserCenterActivity from NearbyDemandFragment, passing identity "MakeMoneyActivity" and
 * page 0. The intent is stored in the fragment's shared intent field, so each tap overwrites
 * whatever that field held.
 */
package com.meldevex.woban.fragment;

import android.content.Intent;
import android.view.View;

import com.meldevex.woban.activity.UserCenterActivity;

final class UserCenterClickListener implements View.OnClickListener {
  final NearbyDemandFragment fragment;
  
  UserCenterClickListener(NearbyDemandFragment paramNearbyDemandFragment) {
    this.fragment = paramNearbyDemandFragment;
  }
  
  @Override
  public final void onClick(View paramView) {
    this.fragment.intent = new Intent(this.fragment.context, UserCenterActivity.class);
    this.fragment.intent.putExtra("identity", "MakeMoneyActivity");
    this.fragment.intent.putExtra("page", 0);
    this.fragment.startActivity(this.fragment.intent);
  }
}
