/*
 * A Runnable that requestByPost posts to an Activity's UI thread to call
 * HttpClient.showNetErrorDialog.
 */
package com.meldevex.woban.util;

import android.content.Context;

final class NetErrorPostTask implements Runnable {
    private final Context context;

    NetErrorPostTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        HttpClient.showNetErrorDialog(context);
    }
}
