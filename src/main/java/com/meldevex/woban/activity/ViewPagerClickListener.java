/*
 * Click listener built with a ViewPagerActivity, which it keeps in its activity field.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class ViewPagerClickListener implements View.OnClickListener {
    final ViewPagerActivity activity;

    ViewPagerClickListener(final ViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
    }
}
