/*
 * A Runnable that postUploadFile posts to an Activity's UI thread to call
 * HttpClient.showNetErrorDialog.
 */
package com.meldevex.woban.util;

import android.content.Context;

final class NetErrorUploadTask implements Runnable {
    private final Context context;

    NetErrorUploadTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        HttpClient.showNetErrorDialog(context);
    }
}
