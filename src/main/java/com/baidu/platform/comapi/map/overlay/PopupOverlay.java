/*
 * Item-list overlay of type 21 on the "popup" layer that tracks one popup item.
 */
package com.baidu.platform.comapi.map.overlay;

import com.baidu.platform.comapi.map.base.ItemListOverlay;

public final class PopupOverlay extends ItemListOverlay {
    private PopupOverlayItem popupData;

    public PopupOverlay(MapOverlayView mapOverlayView) {
        super(mapOverlayView);

        this.type = 21;
        this.layerName = "popup";
    }

    /**
     * Does nothing when no item is tracked; otherwise removes it, redraws the layer and forgets
     * it.
     */
    public final void dismiss() {
        if (popupData != null) {
            super.removeItem(popupData);
            super.baseMap.updateLayer(this.layerId);
            popupData = null;
        }
    }
}
