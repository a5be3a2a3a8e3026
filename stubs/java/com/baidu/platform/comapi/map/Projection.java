package com.baidu.platform.comapi.map;

import android.graphics.Point;

import com.baidu.platform.comapi.geo.GeoPoint;

/**
 * Stand-in for the map engine's projection interface: converts between geo points and screen
 * pixels. MapOverlayView's GeoPointProjection implements it.
 */
public interface Projection {
    Point toPixels(GeoPoint geoPoint, Point point);

    GeoPoint fromPixels(int x, int y);
}
