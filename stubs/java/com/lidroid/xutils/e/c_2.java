package com.lidroid.xutils.e;

/**
 * Stand-in for xUtils 2's LogUtils under its renamed name. The app calls it with no arguments (its
 * messages were stripped), so there is nothing to log.
 */
public final class c_2 {
    public static void d() {
    }

    public static void e() {
    }
}
