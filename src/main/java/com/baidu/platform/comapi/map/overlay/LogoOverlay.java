/*
 * Item-list overlay with type 31 on the "logo" layer; addLogoItem simply forwards to addItem.
 */
package com.baidu.platform.comapi.map.overlay;

import com.baidu.platform.comapi.map.base.ItemListOverlay;

public final class LogoOverlay extends ItemListOverlay {
    public LogoOverlay(MapOverlayView mapOverlayView) {
        super(mapOverlayView);
        type = 31;
        layerName = "logo";
    }

    public final void addLogoItem(ImageOverlayItem overlay) {
        super.addItem(overlay);
    }
}
