/*
 * Restarts the animation of whichever welcome page is selected. The fragments list must hold
 * WelcomeFragment1, WelcomeFragment2 and WelcomeFragment3 at indices 0, 1 and 2, because each is
 * cast to its class. Selecting any other position does nothing, and the scroll callbacks are
 * empty.
 */
package com.meldevex.woban.activity;

import android.support.v4.view.ViewPager;

import com.meldevex.woban.fragment.WelcomeFragment1;
import com.meldevex.woban.fragment.WelcomeFragment2;
import com.meldevex.woban.fragment.WelcomeFragment3;

final class WelcomePageChangeListener implements ViewPager.OnPageChangeListener {
    final WelcomeActivity1 activity;

    WelcomePageChangeListener(final WelcomeActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        if (position == 0) {
            ((WelcomeFragment1) activity.fragments.get(0)).restartAnimation();
        } else if (1 == position) {
            ((WelcomeFragment2) activity.fragments.get(1)).restartAnimation();
        } else if (2 == position) {
            ((WelcomeFragment3) activity.fragments.get(2)).restartAnimation();
        }
    }
}
