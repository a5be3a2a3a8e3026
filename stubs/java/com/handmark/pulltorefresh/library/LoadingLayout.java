package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for Android-PullToRefresh's loading layout and its proxy: the row at one end of a
 * PullToRefreshListView. It shows the pull, release or refreshing label while a pull goes on and is
 * hidden otherwise.
 */
public class LoadingLayout extends TextView {
	private CharSequence pullLabel = "";
	private CharSequence releaseLabel = "";
	private CharSequence refreshingLabel = "";

	LoadingLayout(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		int padding = (int) (16 * getResources().getDisplayMetrics().density);
		setPadding(0, padding, 0, padding);
		setVisibility(GONE);
	}

	public void setPullLabel(CharSequence label) {
		pullLabel = label;
	}

	public void setReleaseLabel(CharSequence label) {
		releaseLabel = label;
	}

	public void setRefreshingLabel(CharSequence label) {
		refreshingLabel = label;
	}

	/**
	 * Shows the label for a pull of the given state: 0 pulling, 1 far enough to refresh on release,
	 * 2 refreshing.
	 */
	final void show(int state) {
		setText(state == 0 ? pullLabel : state == 1 ? releaseLabel : refreshingLabel);
		setVisibility(VISIBLE);
	}
}
