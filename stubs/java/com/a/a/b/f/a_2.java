package com.a.a.b.f;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Stand-in for Universal Image Loader's ImageLoadingListener under its renamed name: the real
 * listener of UIL 1.9.5, so com.a.a.b.f_2 hands it on as it is.
 */
public interface a_2 extends ImageLoadingListener {
}
