/*
 * Switches the ApplyMyServiceActivity pager between its two pages from two tab buttons. The left
 * button shows page 0 and calls highlightRightTab, and the right button shows page 1 and calls
 * highlightLeftTab. Clicks from any other view id do nothing.
 */
package com.meldevex.woban.activity;

import android.view.View;

import com.meldevex.woban.R;

final class ApplyTabClickListener implements View.OnClickListener {
    final ApplyMyServiceActivity activity;

    ApplyTabClickListener(ApplyMyServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_left_demand:
                activity.viewPager.setCurrentItem(0);
                activity.highlightRightTab();
                break;
            case R.id.bt_right_demand:
                activity.viewPager.setCurrentItem(1);
                activity.highlightLeftTab();
                break;
            default:
                break;
        }
    }
}
