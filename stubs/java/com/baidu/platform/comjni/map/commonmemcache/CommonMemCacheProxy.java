package com.baidu.platform.comjni.map.commonmemcache;

import android.os.Bundle;

/**
 * Stand-in for the map engine's native memory cache (not here): always open under handle 1; Init,
 * which DeviceInfo hands the device bundle, keeps nothing, since nothing reads the cache.
 */
public class CommonMemCacheProxy {
    public long handle = 1;
    public final Jni jni = new Jni();

    public static final class Jni {
        public void Init(long handle, Bundle bundle) {
        }
    }
}
