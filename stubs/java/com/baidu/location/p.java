package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's location mode (renamed; location is a service not rebuilt
 * here).
 */
public enum p {
    Hight_Accuracy
}
