/*
 * Reads an image file's dimensions and returns decode options whose sample size scales it toward
 * about 640000 pixels.
 */
package com.meldevex.woban.util;

import android.graphics.BitmapFactory;

public final class BitmapSampler {
    private static int computeSampleSize(BitmapFactory.Options options) {
        // Example: 4000x3000 gives sqrt(18.75)=4.33, which is ceiled to 5 and then rounded up to
        // the power of two 8, decoding at 500x375.
        int initialSize = (int) Math.ceil(Math.sqrt((double) options.outWidth * options.outHeight / 640000.0));
        if (initialSize <= 8) {
            int roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
            return roundedSize;
        }
        // Above 8 the size is rounded up to a multiple of 8 instead, so 10 becomes 16.
        return ((initialSize + 7) / 8) * 8;
    }

    public static BitmapFactory.Options getBitmapOptions(String path) {
        BitmapFactory.Options mOptions = new BitmapFactory.Options();
        // This decode only fills outWidth and outHeight, and the flag is cleared afterwards so the
        // options can drive a real decode.
        mOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, mOptions);
        mOptions.inSampleSize = computeSampleSize(mOptions);
        mOptions.inJustDecodeBounds = false;
        return mOptions;
    }
}
