package com.handmark.pulltorefresh.library;

/**
 * Stand-in for Android-PullToRefresh's OnRefreshListener2 (renamed m): a() runs on a pull from the
 * start of the list, b() on a pull from its end.
 */
public interface m {
	void a();

	void b();
}
