/*
 * Runnable that stores four edge values when it is built. When it runs, it checks whether the
 * HeightChangedLayout has a size listener; it copies the stored values into locals only when a
 * listener is present.
 */
package com.meldevex.woban.widget;

final class HeightChangedRunnable implements Runnable {
	final HeightChangedLayout layout;
	private final int leftValue;
	private final int topValue;
	private final int rightValue;
	private final int bottomValue;

	HeightChangedRunnable(HeightChangedLayout heightChangedLayout, int left, int top, int right, int bottom) {
		layout = heightChangedLayout;
		leftValue = left;
		topValue = top;
		rightValue = right;
		bottomValue = bottom;
	}

	@Override
	public final void run() {
		if (layout.sizeChangedListener != null) {
			// the listener interface declares no callback to notify
			HeightChangedListener listener = layout.sizeChangedListener;
			int left = leftValue;
			int top = topValue;
			int right = rightValue;
			int bottom = bottomValue;
		}
	}
}
