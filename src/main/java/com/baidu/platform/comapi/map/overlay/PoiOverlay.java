/*
 * Layer record for POI results with a caller-chosen type, data text and paging counters starting
 * at 0.
 */
package com.baidu.platform.comapi.map.overlay;

public final class PoiOverlay extends OverlayItem {
    static PoiOverlay instance = null;
    String data = null;
    int pageIndex = 0;
    int pageSize = 0;
    int pageCount = 0;
    int totalCount = 0;

    public PoiOverlay(int type) {
        this.type = type;
    }
}
