/*
 * Per-row cache of the name TextView and of the status TextView that UnOwnServiceAdapter turns
 * into the apply button.
 */
package com.meldevex.woban.fragment;

import android.widget.TextView;

public final class UnOwnServiceViewHolder {
	final UnOwnServiceAdapter adapter;

	public UnOwnServiceViewHolder(UnOwnServiceAdapter adapter) {
		this.adapter = adapter;
	}

	public TextView nameText;
	public TextView statusText;

}
