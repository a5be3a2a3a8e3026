package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Baidu location SDK's client (renamed; location is a service not rebuilt here).
 * Each start hands the listener, on the main thread, one location read from the system properties
 * baidu.location.latitude, baidu.location.longitude and baidu.location.city (by default
 * 39.915, 116.404, 北京市), unless the client was stopped first.
 */
public class i {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private d listener;
    private boolean started;

    public i(Context context) {
    }

    /** Sets the listener. */
    public void a(d listener) {
        this.listener = listener;
    }

    /** Sets the options. */
    public void a(n option) {
    }

    /** Whether the client is started. */
    public boolean b() {
        return started;
    }

    /** Starts the client. */
    public void c() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (started && listener != null) {
                    listener.a(new BDLocation(
                            Double.parseDouble(System.getProperty("baidu.location.latitude", "39.915")),
                            Double.parseDouble(System.getProperty("baidu.location.longitude", "116.404")),
                            System.getProperty("baidu.location.city", "北京市")));
                }
            }
        });
    }

    /** Stops the client. */
    public void d() {
        started = false;
    }
}
