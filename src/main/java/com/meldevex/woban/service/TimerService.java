package com.meldevex.woban.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Background timer service. The login screen sends it the stop-timer action
 * ("com.meldevex.action" = "com.meldevex.stoptimer") each time it opens, and
 * LoadingDialogUtils stops it when the app exits or logs out; no timer outlives either.
 */
public class TimerService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "com.meldevex.stoptimer".equals(intent.getStringExtra("com.meldevex.action"))) {
            stopSelf();
        }
        return START_NOT_STICKY;
    }
}
