package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's listener (location is a service not rebuilt here):
 * receives the location from the LocationClient.
 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
