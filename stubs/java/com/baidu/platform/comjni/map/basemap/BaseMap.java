package com.baidu.platform.comjni.map.basemap;

/**
 * Stand-in for the native base map (the renderer, not here). Layers get ids from 1 up; nothing is
 * drawn, so showing, raising, updating, clearing and removing a layer change nothing here.
 * geoToScreen and screenToGeo convert linearly: the geo point (116404000, 39945000) is at the
 * centre (240, 400) of a 480 x 800 screen, and one pixel is 10 geo units; screen y grows downwards.
 */
public class BaseMap {
    private static final int CENTER_GEO_X = 116404000;
    private static final int CENTER_GEO_Y = 39945000;
    private static final int CENTER_SCREEN_X = 240;
    private static final int CENTER_SCREEN_Y = 400;
    private static final int GEO_UNITS_PER_PIXEL = 10;

    private int lastLayerId = 0;

    /**
     * Adds a named layer on top and returns its id. The numbers and the name are drawing settings
     * that a renderer would use.
     */
    public int addLayer(int updateType, int updateInterval, String name) {
        return ++lastLayerId;
    }

    public void showLayer(int layerId) {
    }

    public void raiseLayer(int layerId) {
    }

    public void updateLayer(int layerId) {
    }

    public void clearLayer(int layerId) {
    }

    public void removeLayer(int layerId) {
    }

    public String geoToScreen(int geoX, int geoY) {
        int x = CENTER_SCREEN_X + (geoX - CENTER_GEO_X) / GEO_UNITS_PER_PIXEL;
        int y = CENTER_SCREEN_Y - (geoY - CENTER_GEO_Y) / GEO_UNITS_PER_PIXEL;
        return "{\"scrx\":" + x + ",\"scry\":" + y + "}";
    }

    public String screenToGeo(int x, int y) {
        int geoX = CENTER_GEO_X + (x - CENTER_SCREEN_X) * GEO_UNITS_PER_PIXEL;
        int geoY = CENTER_GEO_Y - (y - CENTER_SCREEN_Y) * GEO_UNITS_PER_PIXEL;
        return "{\"geox\":" + geoX + ",\"geoy\":" + geoY + "}";
    }
}
