package com.a.a.b;

import android.graphics.Bitmap;

/**
 * Stand-in for Universal Image Loader's DisplayImageOptions (and its Builder), which two files
 * name under the real name in the renamed package. It holds the real options of UIL 1.9.5, whose
 * class is final; d_2 and e_2 are the same under their renamed names.
 */
public class DisplayImageOptions {
    final com.nostra13.universalimageloader.core.DisplayImageOptions options;

    DisplayImageOptions(com.nostra13.universalimageloader.core.DisplayImageOptions options) {
        this.options = options;
    }

    /** DisplayImageOptions.Builder: the renamed fields are handed on to UIL's builder. */
    public static class Builder {
        /** Drawable ids shown while loading, for an empty uri and on failure. */
        public int a, b, c;
        /** Cache in memory, cache on disk, consider EXIF orientation. */
        public boolean h, i, m;
        private final com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder =
                new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();

        public Builder bitmapConfig(Bitmap.Config config) {
            builder.bitmapConfig(config);
            return this;
        }

        public DisplayImageOptions build() {
            return new DisplayImageOptions(options());
        }

        final com.nostra13.universalimageloader.core.DisplayImageOptions options() {
            return builder.showImageOnLoading(a).showImageForEmptyUri(b).showImageOnFail(c)
                    .cacheInMemory(h).cacheOnDisk(i).considerExifParams(m).build();
        }
    }
}
