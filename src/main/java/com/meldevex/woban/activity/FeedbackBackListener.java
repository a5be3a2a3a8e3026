/*
 * Back button on FeedbackActivity: a click finishes the activity without sending the typed
 * feedback.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class FeedbackBackListener implements View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackBackListener(final FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
