/*
 * Shows a playback error message as a short toast on the UI thread, posted by
 * AnimationStatusListener.
 */
package com.meldevex.woban.activity;

import android.widget.Toast;

import com.meldevex.woban.util.ToastUtils;

final class ErrorToastRunnable implements Runnable {
    final AnimationStatusListener listener;
    private final int code;
    private final String message;

    ErrorToastRunnable(AnimationStatusListener listener, int code, String message) {
        this.listener = listener;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void run() {
        // Only codes 1 through 5 produce a toast; any other download type is dropped without a
        // message, so code 6 shows nothing.
        switch (code) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                ToastUtils.showToast(listener.activity.context, message, Toast.LENGTH_SHORT);
                break;
        }
    }
}
