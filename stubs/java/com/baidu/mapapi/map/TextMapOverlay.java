package com.baidu.mapapi.map;

/**
 * Stand-in for the map SDK's text overlay (the SDK is not here), type 12: initLayer adds its
 * layer, named "text".
 */
public class TextMapOverlay extends OverlayBase {
    private final MapView mapView;

    public TextMapOverlay(MapView mapView) {
        this.mapView = mapView;
        this.type = 12;
    }

    public void initLayer() {
        layerId = mapView.baseController.addLayer("text");
    }
}
