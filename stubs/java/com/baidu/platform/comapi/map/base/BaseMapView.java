package com.baidu.platform.comapi.map.base;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.map.OverlayBase;
import com.baidu.platform.comapi.map.Projection;

/**
 * Stand-in for the map engine's map view (a native renderer, not here). It draws nothing: it keeps
 * the controller, the overlays in a list that tells the overlay listener of each add and remove,
 * and the layer items in overlayItemManager.
 */
public abstract class BaseMapView {
    protected Context context;
    public MapController mapController = new MapController();
    public final List<MapLayer> overlayItemManager = new ArrayList<MapLayer>();
    private OverlayListener overlayListener;
    private final List<OverlayBase> overlays = new ArrayList<OverlayBase>() {
        @Override
        public boolean add(OverlayBase overlay) {
            if (overlayListener != null) {
                overlayListener.onOverlayAdded(overlay);
            }
            return super.add(overlay);
        }

        @Override
        public boolean remove(Object overlay) {
            boolean removed = super.remove(overlay);
            if (removed && overlayListener != null) {
                overlayListener.onOverlayRemoved(overlay);
            }
            return removed;
        }
    };

    public BaseMapView(Context context) {
        this.context = context;
    }

    public abstract Projection getProjection();

    public void setOverlayListener(OverlayListener listener) {
        this.overlayListener = listener;
    }

    public MapController getMapController() {
        return mapController;
    }

    public List<OverlayBase> getOverlays() {
        return overlays;
    }

    /**
     * Drops the layer items bound to the given layer.
     */
    public void removeOverlay(int layerId) {
        for (int i = overlayItemManager.size() - 1; i >= 0; i--) {
            if (overlayItemManager.get(i).layerId == layerId) {
                overlayItemManager.remove(i);
            }
        }
    }

    /**
     * Frees the layer of an overlay that manages its own items.
     */
    public void releaseOverlay(int layerId) {
        mapController.getBaseMap().removeLayer(layerId);
    }
}
