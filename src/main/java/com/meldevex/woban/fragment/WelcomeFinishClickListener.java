/*
 * Closes the welcome screen on click only when the host WelcomeActivity1 has functionPage "0".
 * With any other value, null included, the click does nothing.
 */
package com.meldevex.woban.fragment;

import android.view.View;

import com.meldevex.woban.activity.WelcomeActivity1;

final class WelcomeFinishClickListener implements View.OnClickListener {

    final WelcomeFragment3 owner;
    WelcomeFinishClickListener(WelcomeFragment3 fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        if ("0".equals(((WelcomeActivity1)owner.getActivity()).functionPage)) {
            owner.getActivity().finish();
        }
    }
}
