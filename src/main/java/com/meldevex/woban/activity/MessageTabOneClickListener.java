/*
 * Click listener that switches the ViewPager of MyMessageActivity to page 0, the first page.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class MessageTabOneClickListener implements View.OnClickListener {
	final MyMessageActivity messageActivity;

	MessageTabOneClickListener(MyMessageActivity messageActivity) {
		this.messageActivity = messageActivity;
	}

	@Override
	public final void onClick(View v) {
		messageActivity.viewPager.setCurrentItem(0);
	}
}
