/*
 * Keeps MainActivity's tab group in step with the page index: 0 issue demand, 1 my demand, 2
 * friends, 3 messages. Other indexes change nothing.
 */
package com.meldevex.woban.activity;

import com.meldevex.woban.fragment.IndexListener;

final class MainPageChangeListener implements IndexListener {
	MainPageChangeListener(MainActivity activity) {
		this.activity = activity;
	}

	final MainActivity activity;

	public final void onIndexChanged(int i) {
		switch (i) {
		case 0:
			activity.tabGroup.check(activity.issueDemandTab.getId());
			break;
		case 1:
			activity.tabGroup.check(activity.myDemandTab.getId());
			break;
		case 2:
			activity.tabGroup.check(activity.friendsTab.getId());
			break;
		case 3:
			activity.tabGroup.check(activity.messageTab.getId());
			break;
		default:
			break;
		}
	}
}
