package com.baidu.mapapi.map;

/**
 * Stand-in for the map SDK's overlay base (the SDK is not here): the layer id an overlay gets when
 * it is added to a map view (0 while it is not on one) and its type code.
 */
public abstract class OverlayBase {
    public int layerId;
    public int type;
}
