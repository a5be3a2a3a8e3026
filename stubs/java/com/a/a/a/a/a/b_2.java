package com.a.a.a.a.a;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;

import java.io.File;

/**
 * Stand-in for Universal Image Loader's UnlimitedDiskCache under its renamed name: the real
 * cache of UIL 1.9.5 in the given folder.
 */
public class b_2 extends UnlimitedDiskCache {

    public b_2(File cacheDir) {
        super(cacheDir);
    }
}
