package com.c.a;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics SDK's entry point (renamed). Nothing is recorded or sent; events are
 * only logged.
 */
public final class b_2 {
    private static final String TAG = "Analytics";

    /** Counts an event. */
    public static void a(Context context, String event) {
        Log.d(TAG, "event " + event);
    }

    /** Called once at start. */
    public static void a() {
    }

    /** Called once at start with the launcher activity. */
    public static void c(Context context) {
    }
}
