package com.baidu.platform.comjni.base.userdatacollect;

/**
 * Stand-in for the map engine's native usage-record collector (not here): Create opens a
 * collector under a new non-zero handle; addRecord keeps and sends nothing.
 */
public class UserDataCollectProxy {
    private static long lastHandle = 0;
    public long handle;
    public final Jni jni = new Jni();

    public static final class Jni {
        public long Create() {
            return ++lastHandle;
        }
    }

    public void addRecord(String actId, String param) {
    }
}
