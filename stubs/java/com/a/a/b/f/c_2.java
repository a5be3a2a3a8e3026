package com.a.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Stand-in for Universal Image Loader's SimpleImageLoadingListener under its renamed name:
 * UIL 1.9.5's onLoadingComplete is handed on to a(), which subclasses override.
 */
public class c_2 extends SimpleImageLoadingListener implements a_2 {

    /** onLoadingComplete under its renamed name. */
    public void a(String imageUri, View view, Bitmap loadedImage) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        a(imageUri, view, loadedImage);
    }
}
