package com.meldevex.woban.adapter;

import android.view.View;

import com.meldevex.woban.activity.NewSunOrderActivity;

final class PictureGridPictureClickListener implements View.OnClickListener {
	final PictureGridAdapter adapter;

	PictureGridPictureClickListener(PictureGridAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * Opens the tapped picture, whose position is the view's tag, for removal. Acts only when the
	 * adapter's context is a NewSunOrderActivity.
	 */
	public final void onClick(View v) {
		if (adapter.context instanceof NewSunOrderActivity)
			((NewSunOrderActivity) adapter.context).openPictureEditor((Integer) v.getTag());
	}
}
