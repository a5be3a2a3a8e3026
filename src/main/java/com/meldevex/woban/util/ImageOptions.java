package com.meldevex.woban.util;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.meldevex.woban.R;

public final class ImageOptions {
    /**
     * Builds a fresh options object on each call. The same loading drawable is shown while
     * loading, for an empty URI and on failure.
     */
    public static DisplayImageOptions defaultDisplayOptions() {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageOnLoading(R.drawable.ic_loading_rect);
        builder.showImageForEmptyUri(R.drawable.ic_loading_rect);
        builder.showImageOnFail(R.drawable.ic_loading_rect);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        return builder.bitmapConfig(Bitmap.Config.ARGB_8888).build();
    }
}
