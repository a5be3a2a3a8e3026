package com.meldevex.woban.widget;

import android.view.ViewTreeObserver;

/**
 * Takes the header content's height, the pull a release must pass to refresh, once the header is
 * laid out, then stops listening.
 */
final class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final XListView listView;

	HeaderLayoutListener(XListView xListView) {
		listView = xListView;
	}

	@Override
	public final void onGlobalLayout() {
		listView.mHeaderViewHeight = listView.mHeaderContent.getHeight();
		listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
