/*
 * Shows toasts: showToast displays one at once on the calling thread, while the long and short
 * variants wrap it in a task posted through runOnUiThread, and isBlank tests for null or
 * whitespace-only text.
 */
package com.meldevex.woban.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {
    public static void showToast(Context context, String str, int time) {
        Toast.makeText(context, str, time).show();
    }

    public static void showLongToast(Activity activity, String str) {
        activity.runOnUiThread(new LongToastTask(activity, str));
    }

    public static void showShortToast(Activity activity, String str) {
        activity.runOnUiThread(new ShortToastTask(activity, str));
    }

    public static boolean isBlank(String str) {
        // For example, null, "" and "  " are blank, but " a " is not.
        return (str == null || "".equals(str.trim()) || str.trim().length() == 0) ? true : false;
    }
}
