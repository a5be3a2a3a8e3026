package com.meldevex.woban.widget;

/**
 * Told by a WheelView which entry the user picked.
 */
public interface WheelSelectListener {
	void onSelected(int index, String text);
}
