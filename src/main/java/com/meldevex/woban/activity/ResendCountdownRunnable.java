/*
 * One-second tick of the verification code countdown on the RestartPassWord screen.
 */
package com.meldevex.woban.activity;

import com.meldevex.woban.R;
import com.meldevex.woban.util.ResourceUtils;

final class ResendCountdownRunnable implements Runnable {

    final RestartPassWord activity;

    ResendCountdownRunnable(RestartPassWord activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The counter is decremented first. Starting from 60, the button shows 59 down to 1 and
        // the tick reposts itself each second. The tick that reaches 0 or below restores the
        // refetch text, reattaches the click listener and resets the counter to 60.
        --activity.countdownSeconds;
        if (activity.countdownSeconds > 0) {
            activity.verifyCodeButton.setText(String
                    .valueOf(activity.countdownSeconds));
            activity.handler.postDelayed(activity.countdownRunnable, 1000L);
        } else {
            activity.verifyCodeButton.setText(ResourceUtils.getString(
                    activity.context, R.string.com_refetch));
            activity.verifyCodeButton.setOnClickListener(activity.clickListener);
            activity.countdownSeconds = 60;
        }
    }
}
