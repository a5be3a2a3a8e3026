/*
 * Per-row cache of the name and status TextViews, so OwnServiceAdapter skips findViewById on
 * recycled rows.
 */
package com.meldevex.woban.fragment;

import android.widget.TextView;

public final class OwnServiceViewHolder {
	final OwnServiceAdapter adapter;

	public OwnServiceViewHolder(OwnServiceAdapter adapter) {
		this.adapter = adapter;
	}

	public TextView nameText;
	public TextView statusText;

}
