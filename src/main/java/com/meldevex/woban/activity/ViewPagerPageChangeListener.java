/*
 * Keeps the page caption of ViewPagerActivity in step with the pager. On each page selection it
 * shows the pageLabels entry at that position, so pageLabels needs one entry per page index.
 * Scroll callbacks are ignored.
 */
package com.meldevex.woban.activity;

import android.support.v4.view.ViewPager;

final class ViewPagerPageChangeListener implements ViewPager.OnPageChangeListener {
    final ViewPagerActivity activity;

    ViewPagerPageChangeListener(final ViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int positionItem, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int positionItem) {
        activity.pageText.setText((CharSequence) activity.pageLabels.get(positionItem));
    }
}
