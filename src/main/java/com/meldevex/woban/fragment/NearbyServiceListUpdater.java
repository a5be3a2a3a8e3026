/*
 * Applies a freshly loaded batch of nearby services to NearbyServiceFragment, then enables
 * pull-to-load-more only while the list holds at least 15 entries.
 */
package com.meldevex.woban.fragment;

import com.meldevex.woban.adapter.NearbyServiceAdapter;
import com.meldevex.woban.model.DemandSummary;

import java.util.ArrayList;

final class NearbyServiceListUpdater implements Runnable {
	final NearbyServiceFragment fragment;
	private final boolean refresh;
	private final ArrayList<DemandSummary> items;
	private final boolean replaceAll;
	
	NearbyServiceListUpdater(NearbyServiceFragment fragment, boolean refresh, ArrayList<DemandSummary> items, boolean replaceAll) {
		this.fragment = fragment;
		this.refresh = refresh;
		this.items = items;
		this.replaceAll = replaceAll;
	}

	@Override
	public void run() {
		// A refresh installs the list with a brand-new adapter. Otherwise replaceAll swaps the
		// list into the existing adapter, and plain paging appends in place, e.g. 15 + 15 gives
		// 30.
		if (refresh) {
			fragment.serviceList = items;
			fragment.adapter = new NearbyServiceAdapter(fragment.context, fragment.serviceList);
			fragment.listView.setAdapter(fragment.adapter);
		} else {
			if (replaceAll) {
				fragment.serviceList = items;
				fragment.adapter.setItems(fragment.serviceList);
			} else {
				fragment.serviceList.addAll(items);
			}
		}
		
		// A null list or fewer than 15 items, e.g. a refresh returning 7, turns load-more off.
		if (fragment.serviceList != null && fragment.serviceList.size() >= 15) {
			fragment.listView.setPullLoadEnable(true);
		} else {
			fragment.listView.setPullLoadEnable(false);
		}
	}
}
