/*
 * Click listener that switches the ViewPager of MyMessageActivity to page 1, the second page.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class MessageTabTwoClickListener implements View.OnClickListener {
	final MyMessageActivity messageActivity;

	MessageTabTwoClickListener(MyMessageActivity messageActivity) {
		this.messageActivity = messageActivity;
	}

	@Override
	public final void onClick(View v) {
		messageActivity.viewPager.setCurrentItem(1);
	}
}
