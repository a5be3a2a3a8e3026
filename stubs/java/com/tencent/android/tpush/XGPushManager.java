package com.tencent.android.tpush;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for the XG push SDK's registration (push is a service not rebuilt here). Registration
 * always succeeds, with a device token made on this machine once per process. Pushes reach the
 * app as broadcasts, see XGPushBaseReceiver.
 */
public final class XGPushManager {
    private static final String TAG = "XGPushManager";
    private static final String TOKEN = UUID.randomUUID().toString().replace("-", "");

    public static void registerPush(Context context, String account, XGIOperateCallback callback) {
        Log.d(TAG, "register account " + account + ", token " + TOKEN);
        if (callback != null) {
            callback.onSuccess(TOKEN, 0);
        }
    }

    public static void registerPush(Context context, String account) {
        registerPush(context, account, null);
    }
}
