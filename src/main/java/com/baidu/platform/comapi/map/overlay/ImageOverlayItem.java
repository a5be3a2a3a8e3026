/*
 * Logo image item with anchor (0, 1) and a fixed default position, storing its bitmap in ARGB_8888
 * form.
 */
package com.baidu.platform.comapi.map.overlay;

import android.graphics.Bitmap;

import com.baidu.platform.comapi.geo.GeoPoint;
import com.baidu.platform.comapi.map.base.BaseOverlayItem;
import com.baidu.platform.comapi.map.base.ItemType;

public final class ImageOverlayItem extends BaseOverlayItem {
    public ImageOverlayItem() {
        this.itemType = ItemType.logo;
        this.position = new GeoPoint(39945000, 116404000);
        this.anchorX = 0f;
        this.anchorY = 1f;
    }

    public final void setImage(Bitmap bitmap) {
        if (bitmap == null) {
            throw new IllegalStateException(
                    "when add an overlay item, it must have image info, can not be null");
        }
        // An ARGB_8888 bitmap is stored as the same object; any other config is copied into a new
        // mutable ARGB_8888 bitmap.
        if (bitmap.getConfig() == Bitmap.Config.ARGB_8888) {
            this.image = bitmap;
        } else {
            this.image = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
    }
}
