/*
 * Lazily built singleton wrapping a native user-data collector. getInstance creates the native
 * handle once; a zero handle makes it return null and try again on the next call. report sends an
 * action id with the accumulated parameters and then starts an empty set.
 */
package com.baidu.platform.comapi.userdata;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserDataCollector {
    public static UserDataCollector instance = null;
    private JSONObject actParam = null;
    private com.baidu.platform.comjni.base.userdatacollect.UserDataCollectProxy collector = null;

    public static UserDataCollector getInstance() {
        if (instance == null) {
            instance = new UserDataCollector();
            if (!instance.init())
                instance = null;
        }

        return instance;
    }

    private boolean init() {
        if (collector == null) {
            collector = new com.baidu.platform.comjni.base.userdatacollect.UserDataCollectProxy();
            collector.handle = collector.jni.Create();
            if (collector.handle == 0) {
                collector = null;
                return false;
            } else {
                actParam = new JSONObject();
                return true;
            }
        } else {
            return true;
        }
    }

    public final void report(String actid) {

        JSONObject jsonobject = new JSONObject();
        try {
            jsonobject.put("ActParam", actParam);
        } catch (JSONException e) {

        }

        // Tests actParam rather than the wrapper, so empty params send null instead of
        // {"ActParam":{}}.
        if (actParam.length() <= 0) {
            collector.addRecord(actid, null);
        } else {
            collector.addRecord(actid, jsonobject.toString());
        }

        // A new empty object per report keeps parameters from carrying over to the next action.
        actParam = null;
        actParam = new JSONObject();
    }

}
