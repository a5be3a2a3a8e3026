package com.baidu.platform.comjni.base.userdatacollect;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map engine's native usage-record collector (not here): Create opens a
 * collector under a new non-zero handle, and addRecord keeps each record in memory ("actid" or
 * "actid param"); nothing is sent.
 */
public class UserDataCollectProxy {
    private static long lastHandle = 0;
    public long handle;
    public final Jni jni = new Jni();
    public final List<String> records = new ArrayList<String>();

    public static final class Jni {
        public long Create() {
            return ++lastHandle;
        }
    }

    public void addRecord(String actId, String param) {
        records.add(param == null ? actId : actId + " " + param);
    }
}
