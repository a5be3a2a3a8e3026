package com.meldevex.woban.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.a.a.b.c.b_2;
import com.a.a.b.f.c_2;
import com.meldevex.woban.widget.RoundedImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Calls b_2 only the first time a given URI is displayed with a non-null bitmap.
 */
final class FadeInImageListener extends c_2 {

	/**
	 * Static and never cleared, so it is shared by all instances and grows with each distinct URI.
	 */
	static final List displayedImages = Collections
			.synchronizedList(new LinkedList());

	@Override
	public final void a(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			// The view must be a RoundedImageView, or the cast throws.
			final RoundedImageView imageView = (RoundedImageView) view;
			final boolean firstDisplay = !displayedImages.contains(imageUri);
			if (firstDisplay) {
				b_2.a(imageView, 4000);
				displayedImages.add(imageUri);
			}
		}
	}

}
