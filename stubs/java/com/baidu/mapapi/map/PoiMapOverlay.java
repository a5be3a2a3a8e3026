package com.baidu.mapapi.map;

import com.baidu.platform.comapi.map.overlay.PoiOverlay;

/**
 * Stand-in for the map SDK's poi overlay (the SDK is not here), type 14. When it is added to a
 * map view's overlays, OverlayEventListener gives it its layer and its PoiOverlay item.
 */
public class PoiMapOverlay extends OverlayBase {
    public final MapView mapView;
    public PoiOverlay poiOverlay;

    public PoiMapOverlay(MapView mapView) {
        this.mapView = mapView;
        this.type = 14;
    }
}
