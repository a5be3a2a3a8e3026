package com.baidu.common.cuid.util;

import android.content.Context;
import android.provider.Settings;

/**
 * Stand-in for the map SDK's client id utility (not here): the device's ANDROID_ID serves as the
 * client id; null when the device has none.
 */
public class CuidUtil {
    public static String getCuid(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
