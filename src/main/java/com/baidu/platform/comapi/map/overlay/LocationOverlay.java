/*
 * Layer record with a caller-chosen type, label and options; OverlayEventListener creates one for
 * type 7 overlays.
 */
package com.baidu.platform.comapi.map.overlay;

import android.os.Bundle;

public final class LocationOverlay extends OverlayItem {
    static LocationOverlay instance = null;
    String label = null;
    Bundle options = null;

    public LocationOverlay(int type) {
        this.type = type;
    }
}
