/*
 * Opens DemandDetailActivity for the tapped demand in NearbyDemandFragment, passing its id, the
 * single and user-single flags, and identity 11. A fresh intent is built on each tap.
 */
package com.meldevex.woban.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meldevex.woban.activity.DemandDetailActivity;
import com.meldevex.woban.model.DemandItem;

final class NearbyItemClickListener implements AdapterView.OnItemClickListener {
  final NearbyDemandFragment fragment;
  
  NearbyItemClickListener(NearbyDemandFragment paramNearbyDemandFragment) {
    this.fragment = paramNearbyDemandFragment;
  }
  
  @Override
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong) {
    // The list position is one ahead of demandList, so position 1 maps to index 0, the first
    // demand.
    DemandItem demandItem = (DemandItem)this.fragment.demandList.get(paramInt - 1);
    String str = demandItem.getDemandId();
    Intent intent = new Intent(this.fragment.context, DemandDetailActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("demandId", str);
    intent.putExtra("identity", 11);
    intent.putExtra("is_single", demandItem.isSingle());
    intent.putExtra("is_user_single", demandItem.isUserSingle());
    this.fragment.startActivity(intent);
  }
}
