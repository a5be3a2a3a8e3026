/*
 * Holds the text and delete-icon views of one address row, so AddressAdapter can rebind a recycled
 * row without looking them up again.
 */
package com.meldevex.woban.activity;

import android.widget.ImageView;
import android.widget.TextView;

public final class AddressViewHolder {
	final AddressAdapter adapter;
	public TextView addressText;
	public ImageView deleteImage;

	public AddressViewHolder(AddressAdapter adapter) {
		this.adapter = adapter;
	}
}
