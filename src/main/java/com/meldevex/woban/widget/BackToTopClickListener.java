/*
 * A tap on the attached view jumps the XListView back to its first row.
 */
package com.meldevex.woban.widget;

import android.view.View;

final class BackToTopClickListener implements View.OnClickListener {
	final XListView listView;

	BackToTopClickListener(XListView xListView) {
		listView = xListView;
	}

	@Override
	public final void onClick(View view) {
		listView.setSelection(0);
	}
}
