package com.baidu.platform.comjni.map.basemap;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the native base map (the renderer, not here). Layers get ids from 1 up and are kept
 * in drawing order, bottom first; nothing is drawn. geoToScreen and screenToGeo convert linearly:
 * the geo point (116404000, 39945000) is at the centre (240, 400) of a 480 x 800 screen, and one
 * pixel is 10 geo units; screen y grows downwards.
 */
public class BaseMap {
    private static final int CENTER_GEO_X = 116404000;
    private static final int CENTER_GEO_Y = 39945000;
    private static final int CENTER_SCREEN_X = 240;
    private static final int CENTER_SCREEN_Y = 400;
    private static final int GEO_UNITS_PER_PIXEL = 10;

    static final class Layer {
        final int id;
        final String name;
        boolean shown;

        Layer(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    private final List<Layer> layers = new ArrayList<Layer>();
    private int lastLayerId = 0;

    /**
     * Adds a named layer on top and returns its id. The two numbers are drawing settings that a
     * renderer would use; they are ignored here.
     */
    public int addLayer(int updateType, int updateInterval, String name) {
        Layer layer = new Layer(++lastLayerId, name);
        layers.add(layer);
        return layer.id;
    }

    public void showLayer(int layerId) {
        Layer layer = find(layerId);
        if (layer != null) {
            layer.shown = true;
        }
    }

    /**
     * Moves the layer to the top of the drawing order.
     */
    public void raiseLayer(int layerId) {
        Layer layer = find(layerId);
        if (layer != null) {
            layers.remove(layer);
            layers.add(layer);
        }
    }

    /**
     * A renderer would redraw the layer here; nothing is drawn.
     */
    public void updateLayer(int layerId) {
    }

    /**
     * A renderer would drop the layer's drawn data here; nothing is drawn.
     */
    public void clearLayer(int layerId) {
    }

    public void removeLayer(int layerId) {
        layers.remove(find(layerId));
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

    private Layer find(int layerId) {
        for (Layer layer : layers) {
            if (layer.id == layerId) {
                return layer;
            }
        }
        return null;
    }
}
