/*
 * Click listener that closes DemandDetailActivity by calling finish, returning to the previous
 * screen in the back stack.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class FinishClickListener2 implements View.OnClickListener {
    final DemandDetailActivity activity;

    FinishClickListener2(final DemandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
