/*
 * Keeps the title tabs of MyMessageActivity in step with its ViewPager: when a page is selected,
 * the tab with the same index is marked as selected. Scroll progress and scroll-state events are
 * received but ignored.
 */
package com.meldevex.woban.activity;

import android.support.v4.view.ViewPager;

final class MessagePageChangeListener implements ViewPager.OnPageChangeListener {
	final MyMessageActivity messageActivity;

	MessagePageChangeListener(MyMessageActivity messageActivity) {
		this.messageActivity = messageActivity;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	@Override
	public final void onPageSelected(int position) {
		messageActivity.titleView.setTabSelected(position);
	}
}
