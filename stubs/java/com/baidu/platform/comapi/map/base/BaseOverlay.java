package com.baidu.platform.comapi.map.base;

import com.baidu.mapapi.map.OverlayBase;

/**
 * Stand-in for the map engine's overlay that builds its own layer: initLayer creates the layer,
 * refreshData hands the overlay's data to it.
 */
public abstract class BaseOverlay extends OverlayBase {
    public abstract void initLayer();

    public abstract void refreshData();
}
