/*
 * Holds the ImageView of one grid cell and its owning PictureGridAdapter. The package constructor
 * ignores its byte argument and delegates to the private one.
 */
package com.meldevex.woban.adapter;

import android.widget.ImageView;

final class PictureGridHolder {
	final PictureGridAdapter adapter;
	ImageView image;

	private PictureGridHolder(PictureGridAdapter pictureGridadapter) {
		this.adapter = pictureGridadapter;
	}

	PictureGridHolder(PictureGridAdapter pictureGridadapter, byte b) {
		this(pictureGridadapter);
	}
}
