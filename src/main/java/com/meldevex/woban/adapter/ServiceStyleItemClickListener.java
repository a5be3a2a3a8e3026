/*
 * Opens ViewPagerActivity on a tapped photo in a comment's grid. It passes the grid's photo URL
 * list under "listUrl" and the tapped index under "position".
 */
package com.meldevex.woban.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meldevex.woban.activity.ViewPagerActivity;

import java.util.ArrayList;

final class ServiceStyleItemClickListener implements AdapterView.OnItemClickListener {

	final ServiceStyleAdapter adapter;

	ServiceStyleItemClickListener(ServiceStyleAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Object tag = parent.getTag();
		// A grid whose tag is null, such as one whose comment had null photos, ignores taps.
		if (tag != null) {
			ArrayList<String> list = (ArrayList<String>) tag;
			Intent intent = new Intent(adapter.context, ViewPagerActivity.class);
			intent.putExtra("position", position);
			intent.putStringArrayListExtra("listUrl", list);
			adapter.context.startActivity(intent);
		}
	}

}
