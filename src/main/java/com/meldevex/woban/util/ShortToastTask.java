/*
 * A Runnable that ToastUtils.showShortToast hands to runOnUiThread, showing its message as a
 * Toast.LENGTH_SHORT toast on the UI thread.
 */
package com.meldevex.woban.util;

import android.app.Activity;
import android.widget.Toast;

final class ShortToastTask implements Runnable {
    private final Activity activity;
    private final String message;

    ShortToastTask(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        ToastUtils.showToast(activity, message, Toast.LENGTH_SHORT);
    }
}
