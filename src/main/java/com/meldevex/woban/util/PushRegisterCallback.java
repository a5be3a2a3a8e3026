/*
 * Receives the result of the XGPushManager.registerPush call made by PushRegistrar. On success it
 * caches the device token in the "sp_push_info_cache" preferences. On failure it waits and calls
 * PushRegistrar.registerPush again, which builds a new callback. The retries therefore repeat
 * until one succeeds or ActivityStack is empty.
 */
package com.meldevex.woban.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.android.tpush.XGIOperateCallback;

final class PushRegisterCallback implements XGIOperateCallback {
    private final Activity activity;

    PushRegisterCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object token, int flag) {
        Context context = activity;
        String deviceToken = token.toString();
        // A null activity or an empty token leaves the cached token unchanged.
        if (context != null && !TextUtils.isEmpty(deviceToken)) {
            SharedPreferences shareConfig = context.getSharedPreferences("sp_push_info_cache", 0);
            SharedPreferences.Editor edit = shareConfig.edit();
            edit.putString("push_token_id", deviceToken);
            edit.commit();
        }

        // getInstance is called with the activity before the static loadUserProfile is used, the
        // same order that PushRegistrar follows.
        LoginPreferences.getInstance(activity);
        new StringBuilder("+++ register push sucess. token:").append(token).append(",account:")
                .append(LoginPreferences.loadUserProfile().userId).toString();
    }

    @Override
    public final void onFail(Object token, int errCode, String msg) {
        new StringBuilder("+++ register push fail. token:").append(token).append(", errCode:").append(errCode)
                .append(",msg:").append(msg).toString();
        if (ActivityStack.getInstance().size() > 0) {
            // SystemClock.sleep blocks the thread that delivers this callback for 1500 ms before
            // the retry.
            SystemClock.sleep(1500);
            PushRegistrar.registerPush(activity);
        }
    }
}
