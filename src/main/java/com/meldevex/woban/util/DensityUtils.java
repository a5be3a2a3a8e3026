package com.meldevex.woban.util;

import android.content.Context;

public final class DensityUtils {
    /**
     * Pixels for a length in dp on this screen, rounded.
     */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
