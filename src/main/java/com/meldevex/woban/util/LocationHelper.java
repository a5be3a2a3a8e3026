/*
 * Starts Baidu location requests and routes their results through BaiduLocationForwarder to the
 * caller's ResultCallback. The client is built and configured once, on the first request, with
 * that call's context; later requests reuse it, replace the callback and reset the retry budget.
 */
package com.meldevex.woban.util;

import android.content.Context;

import com.meldevex.woban.input.ResultCallback;

public final class LocationHelper {

    private static LocationHelper instance = new LocationHelper();

    private LocationHelper() {
    }

    public static LocationHelper getInstance() {
        return instance;
    }

    /**
     * BaiduLocationForwarder decrements this for each null fix.
     */
    int retryCount = 5;
    static String TAG = "LocationUtil";
    ResultCallback listener;
    com.baidu.location.LocationClient locationClient;
    private com.baidu.location.BDLocationListener locationListener = new BaiduLocationForwarder(this);

    public final void requestLocation(Context context, ResultCallback resultCallback) {

        // Only the latest callback gets results; an earlier caller still waiting is no longer
        // notified.
        listener = resultCallback;
        if (locationClient == null) {
            locationClient = new com.baidu.location.LocationClient(context);
            locationClient.registerLocationListener(locationListener);
            com.baidu.location.LocationClientOption option = new com.baidu.location.LocationClientOption();
            option.a();
            option.setCoorType("bd09ll");
            option.b();
            option.setOpenGps(true);
            option.setLocationMode(com.baidu.location.LocationClientOption.LocationMode.Hight_Accuracy);
            locationClient.setLocOption(option);
        }

        retryCount = 5;
        // A client that is already running is left alone, so repeated requests do not restart it.
        if (!locationClient.isStarted()) {
            locationClient.start();
        }

    }
}
