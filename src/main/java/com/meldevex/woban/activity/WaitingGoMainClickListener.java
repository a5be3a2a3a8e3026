/*
 * Opens MainActivity with extras page 1 and second_page 0 and the FLAG_ACTIVITY_NEW_TASK flag,
 * then finishes the WaitingForActivity. The intent is kept in the activity's intent field.
 */
package com.meldevex.woban.activity;

import android.content.Intent;
import android.view.View;

final class WaitingGoMainClickListener implements View.OnClickListener {
    final WaitingForActivity activity;

    WaitingGoMainClickListener(final WaitingForActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.intent = new Intent(activity.context, MainActivity.class);
        activity.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.intent.putExtra("page", 1);
        activity.intent.putExtra("second_page", 0);
        activity.startActivity(activity.intent);
        activity.finish();
    }
}
