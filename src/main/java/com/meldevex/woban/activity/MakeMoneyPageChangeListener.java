/*
 * Keeps MakeMoneyActivity's tab group in step with the page index: 0 nearby demand, 1 my service,
 * 2 friends, 3 messages. Other indexes change nothing.
 */
package com.meldevex.woban.activity;

import com.meldevex.woban.fragment.IndexListener;

final class MakeMoneyPageChangeListener implements IndexListener {
	MakeMoneyPageChangeListener(MakeMoneyActivity activity) {
		this.activity = activity;
	}

	final MakeMoneyActivity activity;

	public final void onIndexChanged(int i) {
		switch (i) {
		case 0:
			activity.tabGroup.check(activity.nearbyDemandTab.getId());
			break;
		case 1:
			activity.tabGroup.check(activity.myServiceTab.getId());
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
