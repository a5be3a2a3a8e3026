package com.stats.agent;

import android.content.Context;

import com.c.a.b_2;

/**
 * Stand-in for an analytics service (events, pages, resume and pause). Events go to the stand-in
 * b_2, which only logs them.
 */
public final class Analytics {
    public static void onEvent(Context context, String event) {
        b_2.a(context, event);
    }

    public static void trackEvent(Context context, String event) {
        b_2.a(context, event);
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void startPage(String page) {
    }

    public static void endPage(String page) {
    }
}
