/*
 * Opens ViewPagerActivity for one post's photos. It passes the URL list captured when the row was
 * bound under "listUrl" and the tapped grid position under "position".
 */
package com.meldevex.woban.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meldevex.woban.activity.ViewPagerActivity;

import java.util.ArrayList;
import java.util.List;

final class TimelineImageClickListener implements AdapterView.OnItemClickListener {

	final TimelineAdapter adapter;

	private final List urls;

	TimelineImageClickListener(TimelineAdapter adapter, List urls) {
		this.adapter = adapter;
		this.urls = urls;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The list must be an ArrayList at runtime, or this cast throws ClassCastException.
		ArrayList<String> urlList = (ArrayList<String>) urls;
		Intent intent = new Intent(adapter.context, ViewPagerActivity.class);
		intent.putStringArrayListExtra("listUrl", urlList);
		intent.putExtra("position", position);
		adapter.context.startActivity(intent);
	}

}
