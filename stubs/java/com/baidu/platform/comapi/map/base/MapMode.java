package com.baidu.platform.comapi.map.base;

/**
 * Stand-in for the map engine's map mode (the native engine is not here).
 */
public enum MapMode {
    DEFAULT
}
