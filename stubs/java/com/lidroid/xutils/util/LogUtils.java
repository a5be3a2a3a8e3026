package com.lidroid.xutils.util;

/**
 * Stand-in for xUtils 2's LogUtils. The app calls it with no arguments (its
 * messages were stripped), so there is nothing to log.
 */
public final class LogUtils {
    public static void d() {
    }

    public static void e() {
    }
}
