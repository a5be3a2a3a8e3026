package com.stats.analytics;

import android.content.Context;

import com.c.a.b_2;

/**
 * Stand-in for an analytics service. Events go to the stand-in b_2, which only logs them.
 */
public final class Analytics {
    public static void logEvent(Context context, String event) {
        b_2.a(context, event);
    }

    public static void onEvent(Context context, String event) {
        b_2.a(context, event);
    }
}
