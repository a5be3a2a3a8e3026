package com.baidu.mapapi.map;

/**
 * Stand-in for the map SDK's line overlay (the SDK is not here), type 28: initLayer adds its
 * layer, named "line".
 */
public class LineMapOverlay extends OverlayBase {
    private final MapView mapView;

    public LineMapOverlay(MapView mapView) {
        this.mapView = mapView;
        this.type = 28;
    }

    public void initLayer() {
        layerId = mapView.baseController.addLayer("line");
    }
}
