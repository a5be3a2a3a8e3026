package com.meldevex.woban.util;

import android.content.Context;

public final class LabelUtils {
    /**
     * The servicer's label (service_label) as shown under the name; none gives "".
     */
    public static String getLabel(Context context, String label) {
        return label == null ? "" : label;
    }
}
