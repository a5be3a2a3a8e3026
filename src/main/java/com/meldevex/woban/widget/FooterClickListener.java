package com.meldevex.woban.widget;

import android.view.View;

/**
 * A tap on the footer loads more, as a pull up does.
 */
final class FooterClickListener implements View.OnClickListener {
	final XListView listView;

	FooterClickListener(XListView xListView) {
		listView = xListView;
	}

	@Override
	public final void onClick(View view) {
		listView.startLoadMore();
	}
}
