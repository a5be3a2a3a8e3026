package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's client options (location is a service not rebuilt here).
 * The stand-in client has one way to locate, so the options change nothing. The no-argument a()
 * and b(), whose real names are not known, keep their renamed names.
 */
public class LocationClientOption {
    public void a() {
    }

    public void setCoorType(String coorType) {
    }

    public void b() {
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setLocationMode(LocationMode mode) {
    }

    /**
     * Stand-in for the Baidu location SDK's location mode (location is a service not rebuilt here).
     */
    public enum LocationMode {
        Hight_Accuracy
    }
}
