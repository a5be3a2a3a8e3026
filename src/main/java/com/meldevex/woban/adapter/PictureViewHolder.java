package com.meldevex.woban.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches the views of one PictureAdapter2 cell. The package constructor ignores its byte argument
 * and delegates to the private one.
 */
final class PictureViewHolder {
	ImageView thumbnail;
	TextView failLabel;
	RelativeLayout uploadingLayout;
	ProgressBar progressBar;
	final PictureAdapter2 adapter;

	private PictureViewHolder(PictureAdapter2 adapter) {
		this.adapter = adapter;
	}

	PictureViewHolder(PictureAdapter2 adapter, byte unused) {
		this(adapter);
	}
}
