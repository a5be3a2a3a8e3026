/*
 * Binds map overlays to native layers when they are added and tears the layers down when they are
 * removed, choosing the steps by each overlay's numeric type. An overlay must have layerId 0 to be
 * added, and removal resets it to 0 so it can be added again. The logo layer is never removed, and
 * the popup layer is only dismissed, keeping its id.
 */
package com.baidu.platform.comapi.map.overlay;

import com.baidu.mapapi.map.CustomMapOverlay;
import com.baidu.mapapi.map.GroupMapOverlay;
import com.baidu.mapapi.map.ItemizedMapOverlay;
import com.baidu.mapapi.map.LineMapOverlay;
import com.baidu.mapapi.map.LocationMapOverlay;
import com.baidu.mapapi.map.OverlayBase;
import com.baidu.mapapi.map.PoiMapOverlay;
import com.baidu.mapapi.map.TextMapOverlay;
import com.baidu.platform.comapi.map.base.BaseOverlay;
import com.baidu.platform.comapi.map.base.OverlayListener;

final class OverlayEventListener implements OverlayListener {
    final MapOverlayView mapView;

    OverlayEventListener(final MapOverlayView mapView) {
        this.mapView = mapView;
    }

    @Override
    public final void onOverlayAdded(Object objectIn) {
        // Any object that is not an OverlayBase throws ClassCastException here.
        OverlayBase overlay = (OverlayBase) objectIn;
        if (overlay.layerId != 0) {
            throw new RuntimeException(
                    "cat not add overlay, overlay already exists in mapview");
        }

        // These types build their own layer and push their data, and each must be a BaseOverlay.
        // Types not handled in this chain are ignored and keep layerId 0.
        if (overlay.type == 29 || overlay.type == 30 || overlay.type == 31
                || overlay.type == 27 || overlay.type == 32 || overlay.type == 21) {

            BaseOverlay baseOverlay = (BaseOverlay) overlay;
            baseOverlay.initLayer();
            baseOverlay.refreshData();

        } else if (overlay.type == 12) {
            // Text and line overlays only create and show their layer here, with no data push.
            TextMapOverlay mapOverlay = (TextMapOverlay) overlay;
            mapOverlay.initLayer();
            this.mapView.mapController.getBaseMap().showLayer(mapOverlay.layerId);
        } else if (overlay.type == 28) {
            LineMapOverlay mapOverlay = (LineMapOverlay) overlay;
            mapOverlay.initLayer();
            this.mapView.mapController.getBaseMap().showLayer(mapOverlay.layerId);
        } else if (overlay.type == 14) { // poi
            // Makes an internal layer record, gives it a new "default" layer, attaches and
            // registers it, then shows the layer; a zero id throws.
            PoiMapOverlay mapOverlay = (PoiMapOverlay) overlay;
            mapOverlay.poiOverlay = new PoiOverlay(mapOverlay.type);
            mapOverlay.layerId = mapOverlay.mapView.baseController
                    .addLayer("default");
            if (mapOverlay.layerId == 0) {
                throw new RuntimeException("can not create poi layer.");
            }

            mapOverlay.poiOverlay.attachToMap(
                    mapOverlay.layerId, mapOverlay.mapView
                            .getController().baseController);
            mapOverlay.mapView.addOverlayItem(mapOverlay.poiOverlay);
            this.mapView.mapController.getBaseMap().showLayer(mapOverlay.layerId);
        } else if (overlay.type == 7) { // 定位图层
            LocationMapOverlay mapOverlay = (LocationMapOverlay) overlay;
            // Same steps as the poi branch but with a "location" layer.
            mapOverlay.locationOverlay = new LocationOverlay(mapOverlay.type);
            mapOverlay.layerId = mapOverlay.mapView.baseController
                    .addLayer("location");
            if (mapOverlay.layerId == 0) {
                throw new RuntimeException("can not create poi layer.");
            }

            mapOverlay.locationOverlay.attachToMap(
                    mapOverlay.layerId, mapOverlay.mapView
                            .getController().baseController);
            mapOverlay.mapView.addOverlayItem(mapOverlay.locationOverlay);
            this.mapView.mapController.getBaseMap().showLayer(mapOverlay.layerId);
        }
    }

    @Override
    public final void onOverlayRemoved(Object objectIn) {
        OverlayBase overlay = (OverlayBase) objectIn;

        if (overlay.layerId == this.mapView.logoOverlay.layerId) {
            return;
        }

        if (overlay.layerId == this.mapView.popupOverlay.layerId) {
            this.mapView.popupOverlay.dismiss();
        } else {
            // Unregisters the overlay, clears the layer's contents and redraws the empty layer,
            // then frees it.
            this.mapView.removeOverlay(overlay.layerId);
            this.mapView.mapController.getBaseMap().clearLayer(
                    overlay.layerId);
            this.mapView.mapController.getBaseMap().updateLayer(overlay.layerId);
            // Itemized, group and custom overlays are released through the map view; all other
            // overlays have their native layer removed directly.
            if (overlay instanceof ItemizedMapOverlay
                    || overlay instanceof GroupMapOverlay
                    || overlay instanceof CustomMapOverlay) {
                this.mapView.releaseOverlay(overlay.layerId);
            } else {
                this.mapView.mapController.getBaseMap().removeLayer(overlay.layerId);
            }
            // Resetting to 0 lets onOverlayAdded accept this overlay again.
            overlay.layerId = 0;
        }
    }
}
