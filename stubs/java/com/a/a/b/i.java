package com.a.a.b;

import android.content.Context;

import com.a.a.a.a.a.b_2;
import com.a.a.b.a.h;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

/**
 * Stand-in for Universal Image Loader's ImageLoaderConfiguration.Builder under its renamed name,
 * on the real builder of UIL 1.9.5. The calls do not tell which setting each no-argument method
 * was (its argument was folded in when the names were shortened); a() to d() take the builder's
 * methods in their order in UIL with the values of UIL's own sample configuration.
 */
public class i extends ImageLoaderConfiguration.Builder {

    public i(Context context) {
        super(context);
    }

    /** threadPriority */
    public i a() {
        threadPriority(Thread.NORM_PRIORITY - 2);
        return this;
    }

    /** denyCacheImageMultipleSizesInMemory */
    public i b() {
        denyCacheImageMultipleSizesInMemory();
        return this;
    }

    /** diskCacheSize: 50 MiB; UIL leaves it unused when a disk cache is given */
    public i c() {
        diskCacheSize(50 * 1024 * 1024);
        return this;
    }

    /** writeDebugLogs */
    public i d() {
        writeDebugLogs();
        return this;
    }

    /** diskCache */
    public i a(b_2 diskCache) {
        diskCache(diskCache);
        return this;
    }

    /** tasksProcessingOrder */
    public i a(h type) {
        tasksProcessingOrder(QueueProcessingType.valueOf(type.name()));
        return this;
    }

    /** build */
    public g_2 e() {
        return new g_2(build());
    }
}
