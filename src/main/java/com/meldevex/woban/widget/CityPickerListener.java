/*
 * Empty interface used as the type of a CityPicker's listener.
 */
package com.meldevex.woban.widget;

public interface CityPickerListener {
}
