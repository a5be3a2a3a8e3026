/*
 * Handles taps on the nearby-service screening tabs, each tagged with its Integer index. It
 * records the chosen screen item and scrolls the tab strip when there are more than three tabs.
 * Only when a different tab is tapped does it move the selection, show loading and start a
 * background reload.
 */
package com.meldevex.woban.fragment;

import android.view.View;

import com.meldevex.woban.network.TaskExecutor;
import com.meldevex.woban.widget.ScreeningTabView;

final class ServiceTabClickListener implements View.OnClickListener {
    final NearbyServiceFragment fragment;
	
	ServiceTabClickListener(NearbyServiceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Object dataInfo = v.getTag();
		if(dataInfo != null && dataInfo instanceof Integer) {
			int index = ((Integer)dataInfo).intValue();
			
			fragment.selectedItem = fragment.screenItems.get(index);
				if(fragment.screenItems.size() > 3){
					// Scrolls so the tab before the tapped one sits at the left edge, e.g. index 3
					// with tabWidth 100 scrolls to x = 200.
					fragment.screenScrollView.smoothScrollTo((index - 1) * fragment.tabWidth, 0);
				}
				ScreeningTabView curTab = (ScreeningTabView)v;
				// Tapping the already selected tab still updates selectedItem and scrolls, but
				// starts no reload.
				if (!fragment.selectedTab.equals(curTab)) {
					fragment.selectedTab.setSelected(false);
					fragment.selectedTab = curTab;
					fragment.selectedTab.setSelected(true);
					fragment.loadingView.showLoading();
					TaskExecutor.getInstance().execute(new ServiceTabLoadCallback(this));
				}
		}
	}
}
