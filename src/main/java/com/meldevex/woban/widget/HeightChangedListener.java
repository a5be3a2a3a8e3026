/*
 * Empty interface used as the type of a HeightChangedLayout's size listener.
 */
package com.meldevex.woban.widget;

public interface HeightChangedListener {
}
