package com.baidu.platform.comjni.base.networkdetect;

/**
 * Stand-in for the map engine's native network probe (not here): NetworkDetect probes nothing.
 */
public class NetworkDetectProxy {
    public long handle;
    public final Jni jni = new Jni();

    public static final class Jni {
        public void NetworkDetect(long handle) {
        }
    }
}
