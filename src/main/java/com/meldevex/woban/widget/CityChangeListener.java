/*
 * Handles a new city wheel selection by updating the shared CityPicker's city index and name, then
 * posting message code 1 to the picker's handler.
 */
package com.meldevex.woban.widget;

import android.os.Message;

final class CityChangeListener implements WheelSelectListener {
	final CityPicker picker;

	CityChangeListener(CityPicker cityPicker) {
		picker = cityPicker;
	}

	@Override
	public final void onSelected(int index, String text) {
		if (text == null || text.equals("")) {
			return;
		}
		// Name and defaults change only when the index moves; selecting the same index again still
		// posts the message.
		if (picker.cityIndex != index) {
			String ss = picker.provincePicker.getSelectedText();
			if (ss == null || ss.equals("")) {
				return;
			}
			if (picker.districtIndex < 0) {
				picker.resetDistrictIndex();
			}
			if (picker.provinceIndex < 0) {
				picker.provinceIndex = 0;
			}
			picker.cityName = text;
		}
		picker.cityIndex = index;

		Message msg = new Message();
		msg.what = 1;
		picker.handler.sendMessage(msg);
	}
}
