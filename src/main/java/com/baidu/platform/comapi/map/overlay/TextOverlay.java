/*
 * Layer record fixed at type 12 with text data and options.
 */
package com.baidu.platform.comapi.map.overlay;

import android.os.Bundle;

public final class TextOverlay extends OverlayItem {
    static TextOverlay instance = null;
    String data = null;
    Bundle options = null;

    public TextOverlay() {
        this.type = 12;
    }
}
