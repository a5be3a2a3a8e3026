/*
 * A Runnable that ToastUtils.showLongToast passes to runOnUiThread so that the toast appears on
 * the UI thread; its duration is fixed to Toast.LENGTH_LONG when it is built.
 */
package com.meldevex.woban.util;

import android.app.Activity;
import android.widget.Toast;

final class LongToastTask implements Runnable {
    private final Activity activity;
    private final String message;
    private final int duration;

    LongToastTask(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
        this.duration = Toast.LENGTH_LONG;
    }

    @Override
    public final void run() {
        ToastUtils.showToast(activity, message, duration);
    }
}
