/*
 * Layer record fixed at type 20; MapOverlayView fills dataset.
 */
package com.baidu.platform.comapi.map.overlay;

public final class CompassOverlay extends OverlayItem {
    String dataset = null;

    public CompassOverlay() {
        this.type = 20;
    }
}
