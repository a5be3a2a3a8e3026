package com.meldevex.woban.util;

import android.content.Context;

import com.meldevex.woban.R;

/**
 * Text of a demand status code ("0".."7"); an unknown code gives "".
 */
public final class StatusFormatter {
    public static String format(Context context, String status) {
        String[] texts = context.getResources().getStringArray(R.array.demand_status);
        try {
            return texts[Integer.parseInt(status)];
        } catch (RuntimeException e) {
            return "";
        }
    }
}
