/*
 * Handles a new province wheel selection. When the index changes, it records the province name,
 * reloads the city wheel with that province's list from the picker's city map, selects the first
 * city and records that city's name. It then posts message code 1 to the picker's handler.
 */
package com.meldevex.woban.widget;

import android.os.Message;

import java.util.ArrayList;

final class ProvinceChangeListener implements WheelSelectListener {
	final CityPicker picker;

	ProvinceChangeListener(CityPicker cityPicker) {
		picker = cityPicker;
	}

	@Override
	public final void onSelected(int index, String text) {
		if ((text == null || text.equals(""))) {
			return;
		}
		if (picker.provinceIndex != index) {
			// While the city wheel has no selected text, the change is skipped and no message is
			// sent.
			String str = picker.cityPicker.getSelectedText();
			if (str == null || str.equals("")) {
				return;
			}
			if (picker.cityIndex < 0) {
				picker.cityIndex = 0;
			}
			if (picker.districtIndex < 0) {
				picker.resetDistrictIndex();
			}
			picker.provinceName = text;
			picker.cityPicker.setData((ArrayList) picker.cityMap.get(text));
			picker.cityPicker.setDefault(0);
			picker.cityName = picker.cityPicker
					.getSelectedText();
		}
		picker.provinceIndex = index;

		Message msg = new Message();
		msg.what = 1;
		picker.handler.sendMessage(msg);
	}
}
