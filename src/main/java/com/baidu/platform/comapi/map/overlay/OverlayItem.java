/*
 * Base for layer records; attachToMap stores the layer id and controller that MapOverlayView later
 * uses to update the layer.
 */
package com.baidu.platform.comapi.map.overlay;

import com.baidu.platform.comapi.map.base.MapController;
import com.baidu.platform.comapi.map.base.MapLayer;

public abstract class OverlayItem extends MapLayer {
    MapController mapController = null;
    String name = null;

    public final void attachToMap(int id,
                                  MapController mapController) {
        this.layerId = id;
        this.mapController = mapController;
    }
}
