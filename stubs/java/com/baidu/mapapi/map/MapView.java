package com.baidu.mapapi.map;

import com.baidu.platform.comapi.map.base.BaseMapView;
import com.baidu.platform.comapi.map.base.MapLayer;

/**
 * Stand-in for the map SDK's public map view (the SDK is not here): a handle on an engine map view
 * that the SDK's overlays are made with.
 */
public class MapView {
    private final BaseMapView baseMapView;
    public final com.baidu.platform.comapi.map.base.MapController baseController;
    private final MapController controller;

    public MapView(BaseMapView baseMapView) {
        this.baseMapView = baseMapView;
        this.baseController = baseMapView.getMapController();
        this.controller = new MapController(baseController);
    }

    public MapController getController() {
        return controller;
    }

    public void addOverlayItem(MapLayer item) {
        baseMapView.overlayItemManager.add(item);
    }
}
