package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's location (location is a service not rebuilt here).
 */
public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String city;

    BDLocation(double latitude, double longitude, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
    }

    /** Latitude. */
    public double getLatitude() {
        return latitude;
    }

    /** Longitude. */
    public double getLongitude() {
        return longitude;
    }

    /** City. */
    public String getCity() {
        return city;
    }
}
