/*
 * Shows MainActivity's unread badge when a broadcast carries a positive "newMsgNum" extra and the
 * message tab, page 3, is not current. A missing extra counts as 0.
 */
package com.meldevex.woban.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

final class MainMessageReceiver extends BroadcastReceiver {
	MainMessageReceiver(MainActivity activity) {
		super();
		this.activity = activity;

	}

	final MainActivity activity;

	public final void onReceive(Context context, Intent intent) {
		if (intent != null) {
			int i = intent.getIntExtra("newMsgNum", 0);
			if (i > 0 && activity.viewPager.getCurrentItem() != 3)
				activity.unreadBadge.setVisibility(View.VISIBLE);
		}
	}

}
