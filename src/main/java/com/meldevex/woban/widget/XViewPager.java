/*
 * ViewPager that ignores swipes until setPagingEnabled(true) is called. While paging is off, both
 * touch methods return false, so the pager neither handles nor intercepts touch events. The
 * one-argument setCurrentItem always jumps to the page without smooth scrolling.
 */
package com.meldevex.woban.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class XViewPager extends ViewPager {

	private boolean enablePaging;

	public XViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		enablePaging = false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (enablePaging) {
			return super.onTouchEvent(event);
		} else {
			return false;
		}
	}

	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(item, false);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (enablePaging) {
			return super.onInterceptTouchEvent(event);
		} else {
			return false;
		}
	}

	public void setPagingEnabled(boolean enabled) {
		enablePaging = enabled;
	}
}
