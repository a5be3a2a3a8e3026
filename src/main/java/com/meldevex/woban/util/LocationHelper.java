package com.meldevex.woban.util;

import android.content.Context;

import com.meldevex.woban.input.ResultCallback;

public final class LocationHelper {

    /**
     * Created eagerly, so all callers share one client and one listener.
     */
    private static LocationHelper instance = new LocationHelper();

    private LocationHelper() {
    }

    public static LocationHelper getInstance() {
        return instance;
    }

    int retryCount = 5;
    static String TAG = "LocationUtil";
    ResultCallback listener;
    com.baidu.location.i locationClient;
    private com.baidu.location.d locationListener = new BaiduLocationForwarder(this);

    public final void requestLocation(Context context, ResultCallback resultCallback) {

        String tag = TAG;
        String message = "context:" + context;
        // Only the latest callback receives results. An earlier caller still waiting is replaced.
        listener = resultCallback;
        // The client is built once, with the first context passed in, and reused afterwards.
        if (locationClient == null) {
            locationClient = new com.baidu.location.i(context);
            locationClient.a(locationListener);
            com.baidu.location.n option = new com.baidu.location.n();
            option.a();
            option.a("bd09ll");
            option.b();
            option.a(true);
            option.a(com.baidu.location.p.Hight_Accuracy);
            locationClient.a(option);
        }

        // Each request restarts the null-result budget at 5.
        retryCount = 5;
        if (!locationClient.b()) {
            locationClient.c();
        }

    }
}
