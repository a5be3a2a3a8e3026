package com.baidu.platform.comapi.map.base;

/**
 * Stand-in for the map engine's overlay item kinds (the native engine is not here).
 */
public enum ItemType {
    logo
}
