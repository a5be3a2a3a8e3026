/*
 * Keeps the two tab highlights of ApplyMyServiceActivity in step with the ViewPager: selecting
 * page 0 calls highlightRightTab, any other page calls highlightLeftTab, and scroll callbacks do
 * nothing.
 */
package com.meldevex.woban.activity;

import android.support.v4.view.ViewPager;

final class ApplyMyServicePageChangeListener implements ViewPager.OnPageChangeListener {
	ApplyMyServicePageChangeListener(ApplyMyServiceActivity activity) {
		this.activity = activity;
	}

	final ApplyMyServiceActivity activity;

	public final void onPageScrollStateChanged(int i) {
	}

	public final void onPageScrolled(int i, float f, int j) {
	}

	public final void onPageSelected(int i) {
		if (i == 0)
			activity.highlightRightTab();
		else
			activity.highlightLeftTab();
	}
}
