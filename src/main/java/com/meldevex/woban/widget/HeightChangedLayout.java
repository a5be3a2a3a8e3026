package com.meldevex.woban.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that posts HeightChangedRunnable with its new bounds after each layout that
 * changed them, for sizeChangedListener.
 */
public class HeightChangedLayout extends RelativeLayout {
	HeightChangedListener sizeChangedListener;

	public HeightChangedLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (changed) {
			post(new HeightChangedRunnable(this, left, top, right, bottom));
		}
	}
}
