/*
 * Click listener that finishes NewCommentActivity on any click without setting a result itself.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class FinishClickListener4 implements View.OnClickListener {
    final NewCommentActivity activity;

    FinishClickListener4(NewCommentActivity newcommentactivity) {
        activity = newcommentactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
