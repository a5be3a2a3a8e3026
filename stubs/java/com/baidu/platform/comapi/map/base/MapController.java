package com.baidu.platform.comapi.map.base;

import com.baidu.platform.comjni.map.basemap.BaseMap;

/**
 * Stand-in for the map engine's controller: owns the BaseMap and the popup layer id.
 */
public class MapController {
    private final BaseMap baseMap = new BaseMap();
    public int popupLayerId;

    public BaseMap getBaseMap() {
        return baseMap;
    }

    /**
     * A renderer would draw in this mode from now on; nothing is drawn.
     */
    public void setMapMode(MapMode mapMode) {
    }

    /**
     * Adds a layer with the given name on top of the others and returns its id (0 on failure).
     */
    public int addLayer(String name) {
        return baseMap.addLayer(0, 0, name);
    }
}
