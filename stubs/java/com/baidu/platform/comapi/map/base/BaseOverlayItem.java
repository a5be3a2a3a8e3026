package com.baidu.platform.comapi.map.base;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.baidu.platform.comapi.geo.GeoPoint;

/**
 * Stand-in for the map engine's item of an item-list overlay: a position, an anchor and an image.
 * fillBundle gives the values a renderer would draw.
 */
public class BaseOverlayItem {
    public ItemType itemType;
    public GeoPoint position;
    public float anchorX = 0.5f;
    public float anchorY = 0.5f;
    public Bitmap image;

    protected Bundle fillBundle(Bundle bundle) {
        if (itemType != null) {
            bundle.putString("item_type", itemType.name());
        }
        if (position != null) {
            bundle.putInt("x", position.longitude);
            bundle.putInt("y", position.latitude);
        }
        bundle.putFloat("anchor_x", anchorX);
        bundle.putFloat("anchor_y", anchorY);
        return bundle;
    }
}
