package com.baidu.platform.comapi.map.base;

import com.baidu.platform.comjni.map.basemap.BaseMap;

/**
 * Stand-in for the map engine's controller: owns the BaseMap, the map mode and the popup layer id.
 */
public class MapController {
    private final BaseMap baseMap = new BaseMap();
    private MapMode mapMode;
    public int popupLayerId;

    public BaseMap getBaseMap() {
        return baseMap;
    }

    public void setMapMode(MapMode mapMode) {
        this.mapMode = mapMode;
    }

    /**
     * Adds a layer with the given name on top of the others and returns its id (0 on failure).
     */
    public int addLayer(String name) {
        return baseMap.addLayer(0, 0, name);
    }
}
