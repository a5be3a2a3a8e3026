package com.baidu.platform.comjni.map.commonmemcache;

import android.os.Bundle;

/**
 * Stand-in for the map engine's native memory cache (not here): one cache in memory, always open
 * under handle 1; Init keeps the device bundle that DeviceInfo hands it.
 */
public class CommonMemCacheProxy {
    public long handle = 1;
    public final Jni jni = new Jni();

    public static final class Jni {
        public Bundle values;

        public void Init(long handle, Bundle bundle) {
            this.values = bundle;
        }
    }
}
