package com.baidu.platform.comapi.map.base;

/**
 * Stand-in for the map engine's overlay listener: BaseMapView's overlay list calls it when an
 * overlay is added to or removed from the list.
 */
public interface OverlayListener {
    void onOverlayAdded(Object overlay);

    void onOverlayRemoved(Object overlay);
}
