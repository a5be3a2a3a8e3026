package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for Android-PullToRefresh's PullToRefreshBase: the base of PullToRefreshListView and
 * the home of Mode, which says from which ends a pull refreshes, and of OnRefreshListener2.
 */
public abstract class PullToRefreshBase extends LinearLayout {
	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
	}

	/**
	 * onPullDownToRefresh runs on a pull from the start of the list, onPullUpToRefresh on a pull
	 * from its end.
	 */
	public interface OnRefreshListener2 {
		void onPullDownToRefresh(PullToRefreshBase refreshView);

		void onPullUpToRefresh(PullToRefreshBase refreshView);
	}

	PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
