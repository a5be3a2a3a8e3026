/*
 * Popup item that adds a vertical offset, a click-region count and three click-region widths to
 * the base item's Bundle.
 */
package com.baidu.platform.comapi.map.overlay;

import android.os.Bundle;

import com.baidu.platform.comapi.map.base.BaseOverlayItem;

public final class PopupOverlayItem extends BaseOverlayItem {
    int yOffset;
    int clickRegionCount;
    int leftClickWidth;
    int middleClickWidth;
    int rightClickWidth;

    @Override
    protected final Bundle fillBundle(Bundle bundle) {
        // Base keys go in first, so these five int keys overwrite any base key with the same name.
        super.fillBundle(bundle);
        bundle.putInt("y_offset", yOffset);
        bundle.putInt("click_region_count", clickRegionCount);
        bundle.putInt("left_click_width", leftClickWidth);
        bundle.putInt("middle_click_width", middleClickWidth);
        bundle.putInt("right_click_width", rightClickWidth);
        return bundle;
    }
}
