package com.meldevex.woban.util;

import android.graphics.Bitmap;

import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.meldevex.woban.R;

public final class ImageOptions {
    /**
     * Builds a fresh options object on each call. The same loading drawable is set in a, b and c.
     */
    public static d_2 defaultDisplayOptions() {
        e_2 builder = new e_2();
        builder.a = R.drawable.ic_loading_rect;
        builder.b = R.drawable.ic_loading_rect;
        builder.c = R.drawable.ic_loading_rect;
        builder.h = true;
        builder.i = true;
        builder.m = true;
        return builder.a(Bitmap.Config.ARGB_8888).a();
    }
}
