package com.meldevex.woban.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meldevex.woban.util.ObjectCache;

/**
 * A tapped picture opens in PictureShowModifyActivity (request 1); when it is deleted there,
 * onActivityResult removes it at selectedIndex.
 */
final class NewTimelineItemClickListener implements AdapterView.OnItemClickListener {
	final NewTimelineActivity activity;

	NewTimelineItemClickListener(NewTimelineActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		activity.selectedIndex = position;
		// The bitmap reaches the editor through ObjectCache under "mBitmap", as in NewSunOrderActivity.
		ObjectCache.getInstance().put("mBitmap", activity.pictures.get(position));
		activity.intent = new Intent(activity.context, PictureShowModifyActivity.class);
		activity.startActivityForResult(activity.intent, 1);
	}
}
