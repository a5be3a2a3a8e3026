/*
 * Turns a Bitmap into JPEG bytes held in memory.
 */
package com.meldevex.woban.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public final class BitmapUtils {
    /**
     * The bitmap as JPEG bytes.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality is 90 on the 0 to 100 scale. JPEG keeps no alpha channel, so transparency is
        // lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
