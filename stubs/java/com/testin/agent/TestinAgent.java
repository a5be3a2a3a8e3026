package com.testin.agent;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Testin crash-report SDK. Nothing is sent; reported exceptions are only logged.
 */
public final class TestinAgent {
    private static final String TAG = "TestinAgent";

    public static void init(Context context) {
    }

    public static void onStart(Context context) {
    }

    public static void onStop(Context context) {
    }

    public static void uploadException(Context context, String message, Throwable throwable) {
        Log.w(TAG, message, throwable);
    }
}
