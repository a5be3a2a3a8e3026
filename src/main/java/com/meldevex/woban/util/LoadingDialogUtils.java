/*
 * Tears down the signed-in session. stopBackgroundTasks stops TimerService and asks ActivityStack
 * to finish all activities. logout does the same, and also re-registers push with the account "*",
 * cancels all notifications and blanks the saved password before opening LoginActivity.
 */
package com.meldevex.woban.util;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.meldevex.woban.activity.LoginActivity;
import com.meldevex.woban.service.TimerService;
import com.tencent.android.tpush.XGPushManager;

public final class LoadingDialogUtils {
    public static void stopBackgroundTasks(Context context) {
        Intent mIntent = new Intent(context, TimerService.class);
        context.stopService(mIntent);
        ActivityStack.getInstance().finishAll();
    }

    public static void logout(Context context) {
        XGPushManager.registerPush(context.getApplicationContext(), "*");
        Intent mIntent = new Intent(context, TimerService.class);
        context.stopService(mIntent);
        NotificationManager mManager = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
        mManager.cancelAll();

        ActivityStack.getInstance().finishAll();
        // Mode 0 is MODE_PRIVATE, and commit writes synchronously, so the blank password is stored
        // before LoginActivity starts.
        SharedPreferences preferences = context.getSharedPreferences(
                "loginname", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("password", "");
        editor.commit();

        // LoginActivity is started last, after ActivityStack.finishAll.
        Intent editIntent = new Intent(context, LoginActivity.class);
        context.startActivity(editIntent);
    }
}
