package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's listener (renamed; location is a service not rebuilt
 * here): receives the location from the client i.
 */
public interface d {
    void a(BDLocation location);
}
