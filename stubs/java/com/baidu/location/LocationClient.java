package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Baidu location SDK's client (location is a service not rebuilt here).
 * Each start hands the listener, on the main thread, one location read from the system properties
 * baidu.location.latitude, baidu.location.longitude and baidu.location.city (by default
 * 39.915, 116.404, 北京市), unless the client was stopped first.
 */
public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BDLocationListener listener;
    private boolean started;

    public LocationClient(Context context) {
    }

    /** Sets the listener. */
    public void registerLocationListener(BDLocationListener listener) {
        this.listener = listener;
    }

    /** Sets the options. */
    public void setLocOption(LocationClientOption option) {
    }

    /** Whether the client is started. */
    public boolean isStarted() {
        return started;
    }

    /** Starts the client. */
    public void start() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (started && listener != null) {
                    listener.onReceiveLocation(new BDLocation(
                            Double.parseDouble(System.getProperty("baidu.location.latitude", "39.915")),
                            Double.parseDouble(System.getProperty("baidu.location.longitude", "116.404")),
                            System.getProperty("baidu.location.city", "北京市")));
                }
            }
        });
    }

    /** Stops the client. */
    public void stop() {
        started = false;
    }
}
