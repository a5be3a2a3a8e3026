package com.a.a.b;

import android.graphics.Bitmap;

/**
 * Stand-in for Universal Image Loader's DisplayImageOptions.Builder under its renamed name: the
 * fields a, b, c, h, i, m of DisplayImageOptions.Builder, with bitmapConfig and build renamed.
 */
public class e_2 extends DisplayImageOptions.Builder {

    /** bitmapConfig */
    public e_2 a(Bitmap.Config config) {
        bitmapConfig(config);
        return this;
    }

    /** build */
    public d_2 a() {
        return new d_2(options());
    }
}
