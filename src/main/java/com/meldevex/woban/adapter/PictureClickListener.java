/*
 * Forwards a click to addPicture on the adapter's context when that context is a
 * NewSunOrderActivity; for any other context the click does nothing.
 */
package com.meldevex.woban.adapter;

import android.view.View;

import com.meldevex.woban.activity.NewSunOrderActivity;

final class PictureClickListener implements View.OnClickListener {
	final PictureAdapter adapter;

	PictureClickListener(PictureAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View v) {
		if (adapter.context instanceof NewSunOrderActivity)
			((NewSunOrderActivity) adapter.context).addPicture();
	}
}
