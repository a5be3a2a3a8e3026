package com.a.a.b;

import android.widget.ImageView;

/**
 * Stand-in for Universal Image Loader's ImageLoader, which two files name under the real name in
 * the renamed package, one with the real member names and one with the renamed ones. Hands on to
 * the ImageLoader of UIL 1.9.5; f_2 is the same loader under its renamed name.
 */
public class ImageLoader {

    public static ImageLoader getInstance() {
        return f_2.a();
    }

    /** getInstance */
    public static ImageLoader a() {
        return f_2.a();
    }

    public void displayImage(String uri, ImageView imageView, DisplayImageOptions options) {
        loader().displayImage(uri, imageView, options.options);
    }

    /** displayImage */
    public void a(String uri, ImageView imageView, DisplayImageOptions options) {
        displayImage(uri, imageView, options);
    }

    static com.nostra13.universalimageloader.core.ImageLoader loader() {
        return com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    }
}
