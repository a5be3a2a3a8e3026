package com.a.a.b;

import android.widget.ImageView;

import com.a.a.b.f.a_2;

/**
 * Stand-in for Universal Image Loader's ImageLoader under its renamed name: init and the
 * displayImage overloads, handed on to the ImageLoader of UIL 1.9.5.
 */
public class f_2 extends ImageLoader {
    private static final f_2 instance = new f_2();

    /** getInstance */
    public static f_2 a() {
        return instance;
    }

    /** init */
    public void a(g_2 configuration) {
        loader().init(configuration.configuration);
    }

    /** displayImage */
    public void a(String uri, ImageView imageView) {
        loader().displayImage(uri, imageView);
    }

    /** displayImage with a loading listener */
    public void a(String uri, ImageView imageView, d_2 options, a_2 listener) {
        loader().displayImage(uri, imageView, options.options, listener);
    }
}
