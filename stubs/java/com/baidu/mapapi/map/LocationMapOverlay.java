package com.baidu.mapapi.map;

import com.baidu.platform.comapi.map.overlay.LocationOverlay;

/**
 * Stand-in for the map SDK's location overlay (the SDK is not here), type 7. When it is added to
 * a map view's overlays, OverlayEventListener gives it its layer and its LocationOverlay item.
 */
public class LocationMapOverlay extends OverlayBase {
    public final MapView mapView;
    public LocationOverlay locationOverlay;

    public LocationMapOverlay(MapView mapView) {
        this.mapView = mapView;
        this.type = 7;
    }
}
