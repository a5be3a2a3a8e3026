package com.a.a.b.c;

import android.view.View;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/**
 * Stand-in for Universal Image Loader's FadeInBitmapDisplayer under its renamed name: hands the
 * fade-in on to UIL 1.9.5.
 */
public final class b_2 {

    /** FadeInBitmapDisplayer.animate: fades the view in over the given milliseconds. */
    public static void a(View view, int durationMillis) {
        FadeInBitmapDisplayer.animate(view, durationMillis);
    }
}
