package com.baidu.platform.comapi.map.base;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import com.baidu.platform.comjni.map.basemap.BaseMap;

/**
 * Stand-in for the map engine's item-list overlay: its items are kept in a list, and data holds
 * each item's bundle as handed to the layer on the last refresh.
 */
public class ItemListOverlay extends BaseOverlay {
    protected String layerName;
    protected BaseMap baseMap;
    private final MapController mapController;
    public final List<BaseOverlayItem> items = new ArrayList<BaseOverlayItem>();
    public final List<Bundle> data = new ArrayList<Bundle>();

    public ItemListOverlay(BaseMapView mapView) {
        this.mapController = mapView.getMapController();
        this.baseMap = mapController.getBaseMap();
    }

    @Override
    public void initLayer() {
        layerId = mapController.addLayer(layerName);
        baseMap.showLayer(layerId);
    }

    @Override
    public void refreshData() {
        data.clear();
        for (BaseOverlayItem item : items) {
            data.add(item.fillBundle(new Bundle()));
        }
        baseMap.updateLayer(layerId);
    }

    public void addItem(BaseOverlayItem item) {
        items.add(item);
        refreshData();
    }

    public void removeItem(BaseOverlayItem item) {
        items.remove(item);
        refreshData();
    }
}
