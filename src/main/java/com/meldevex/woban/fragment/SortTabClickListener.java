/*
 * Handles taps on NearbyDemandFragment's screening tabs, whose view tag is the tab's index into
 * screenItems. Tapping a new tab moves the selection to it. Tapping the selected tab again flips
 * its sort order when that item allows it. Either way the loader is shown and the demand list is
 * refreshed with loadDemandList(true).
 */
package com.meldevex.woban.fragment;

import android.text.TextUtils;
import android.view.View;

import com.meldevex.woban.model.ConfigItem;
import com.meldevex.woban.widget.ScreeningTabView;

final class SortTabClickListener implements View.OnClickListener {
  final NearbyDemandFragment fragment;
  
  SortTabClickListener(NearbyDemandFragment paramNearbyDemandFragment) {
    this.fragment = paramNearbyDemandFragment;
  }
  
  @Override
  public final void onClick(View paramView) {
    Object object = paramView.getTag();
    if (object != null && object instanceof Integer) {
      int i = ((Integer)object).intValue();
      this.fragment.selectedItem = (ConfigItem)this.fragment.screenItems.get(i);
      this.fragment.selectedIndex = i;
      if (this.fragment.screenItems.size() > 3)
        this.fragment.screenScrollView.smoothScrollTo(this.fragment.tabWidth * (i - 1), 0); 
      ScreeningTabView screeningTabView = (ScreeningTabView)paramView;
      if (this.fragment.selectedTab.equals(screeningTabView)) {
        // tapping the selected tab again flips its sort order
        ConfigItem configItem = (ConfigItem)screeningTabView.getCustomExtendData();
        // Re-tapping a tab whose isAll isn't "1", or whose seq is empty, returns early, so nothing
        // reloads.
        if (configItem == null || configItem.isAll == null || !configItem.isAll.equals("1"))
          return; 
        if (TextUtils.isEmpty(configItem.seq))
          return; 
        if (configItem.seq.equals("asc")) {
          configItem.seq = "desc";
          screeningTabView.setSortOrder("desc");
        } else {
          configItem.seq = "asc";
          screeningTabView.setSortOrder("asc");
        } 
      } else {
        this.fragment.selectedTab.setSelected(false);
        this.fragment.selectedTab = screeningTabView;
        this.fragment.selectedTab.setSelected(true);
      } 
      this.fragment.loadingView.showLoading();
      this.fragment.loadDemandList(true);
    } 
  }
}
