/*
 * Handles taps on the grid's add cell by calling addPicture on the adapter's context when it is a
 * NewSunOrderActivity; other contexts ignore the tap.
 */
package com.meldevex.woban.adapter;

import android.view.View;

import com.meldevex.woban.activity.NewSunOrderActivity;

final class PictureGridAddClickListener implements View.OnClickListener {
	final PictureGridAdapter adapter;

	PictureGridAddClickListener(PictureGridAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View v) {
		if (adapter.context instanceof NewSunOrderActivity)
			((NewSunOrderActivity) adapter.context).addPicture();
	}
}
