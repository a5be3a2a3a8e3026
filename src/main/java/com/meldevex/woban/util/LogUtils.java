/*
 * Holds a static enabled flag, set to true, and a message string, both set in the static
 * initializer; each of the four static methods only reads the flag.
 */
package com.meldevex.woban.util;

public final class LogUtils {
    public static boolean enabled;
    public static String message;

    static {
        enabled = true;
        message = "message";
    }

    public static void clear() {
        boolean isEnabled = enabled;
    }

    public static void flush() {
        boolean isEnabled = enabled;
    }

    public static void logIfEnabled() {
        boolean isEnabled = enabled;
    }

    public static void reset() {
        if (enabled) {
        }
    }
}
