/*
 * Layer record with a caller-chosen type, plus a data string and options Bundle that start unset.
 */
package com.baidu.platform.comapi.map.overlay;

import android.os.Bundle;

public final class ClickableOverlay extends OverlayItem {
    static ClickableOverlay instance = null;
    String data = null;
    Bundle options = null;

    public ClickableOverlay(int type) {
        this.type = type;
    }
}
