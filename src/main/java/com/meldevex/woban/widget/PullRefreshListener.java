package com.meldevex.woban.widget;

/**
 * XListView's listener: onRefresh after a pull down at the top, onLoadMore after a pull up at the
 * end or a tap on the footer.
 */
public interface PullRefreshListener {
	void onRefresh();

	void onLoadMore();
}
