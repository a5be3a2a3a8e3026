package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's client options (renamed; location is a service not rebuilt
 * here). The stand-in client has one way to locate, so the options change nothing.
 */
public class n {
    public void a() {
    }

    public void a(String coorType) {
    }

    public void b() {
    }

    public void a(boolean openGps) {
    }

    public void a(p mode) {
    }
}
