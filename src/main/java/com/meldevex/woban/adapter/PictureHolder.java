/*
 * Holds the ImageView of one picture row and its PictureAdapter. The package constructor's byte
 * argument is unused, and it delegates to the private constructor.
 */
package com.meldevex.woban.adapter;

import android.widget.ImageView;

final class PictureHolder {
	final PictureAdapter adapter;
	ImageView image;

	private PictureHolder(PictureAdapter pictureadapter) {
		this.adapter = pictureadapter;
	}

	PictureHolder(PictureAdapter pictureadapter, byte b) {
		this(pictureadapter);
	}
}
