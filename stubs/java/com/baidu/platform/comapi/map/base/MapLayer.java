package com.baidu.platform.comapi.map.base;

/**
 * Stand-in for the map engine's layer item base: the layer id it is bound to and its type code.
 */
public abstract class MapLayer {
    public int layerId;
    public int type;
}
