/*
 * Image-loader listener that fades in a loaded bitmap only the first time each URI is displayed,
 * remembering the URIs it has seen in a list shared by every instance.
 */
package com.meldevex.woban.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.meldevex.woban.widget.RoundedImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Calls FadeInBitmapDisplayer.animate only the first time a given URI is displayed with a
 * non-null bitmap.
 */
final class FadeInImageListener extends SimpleImageLoadingListener {

	/**
	 * Static and synchronized, so callbacks from any adapter read and write the same record;
	 * contains scans it entry by entry.
	 */
	static final List displayedImages = Collections
			.synchronizedList(new LinkedList());

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			// The target view must be a RoundedImageView, or this cast throws.
			final RoundedImageView imageView = (RoundedImageView) view;
			final boolean firstDisplay = !displayedImages.contains(imageUri);
			if (firstDisplay) {
				// 4000 is the fade duration in milliseconds passed to the library's displayer.
				FadeInBitmapDisplayer.animate(imageView, 4000);
				displayedImages.add(imageUri);
			}
		}
	}

}
