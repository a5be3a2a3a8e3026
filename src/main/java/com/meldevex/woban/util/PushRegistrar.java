/*
 * Marks push notices as shown in the "sp_push_info_cache" preferences, turns off push debug output
 * and registers for push under the userId from LoginPreferences.loadUserProfile, with
 * PushRegisterCallback handling the result.
 */
package com.meldevex.woban.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

public final class PushRegistrar {
    public static void registerPush(final Activity activity) {
        if (activity != null) {
            SharedPreferences shareConfig = activity.getSharedPreferences("sp_push_info_cache", 0);
            SharedPreferences.Editor edit2 = shareConfig.edit();
            // The flag is set to true on every registration, including retries from
            // PushRegisterCallback.onFail.
            edit2.putBoolean("push_notice_show_status", true);
            edit2.commit();
        }
        XGPushConfig.enableDebug(activity.getApplicationContext(), false);
        Context applicationContext = activity.getApplicationContext();
        LoginPreferences.getInstance(activity);
        XGPushManager.registerPush(applicationContext, LoginPreferences.loadUserProfile().userId,
                new PushRegisterCallback(activity));
    }
}
