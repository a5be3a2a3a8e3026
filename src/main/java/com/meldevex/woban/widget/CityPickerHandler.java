/*
 * Handler for the code-1 messages that the wheel change listeners send; for that code it only
 * reads the picker's listener when one is set, and it ignores other codes.
 */
package com.meldevex.woban.widget;

import android.os.Handler;
import android.os.Message;

final class CityPickerHandler extends Handler {
	final CityPicker picker;

	CityPickerHandler(CityPicker cityPicker) {
		picker = cityPicker;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 1:
			if (picker.listener != null) {
				// the listener interface declares no callback to notify
				CityPickerListener listener = picker.listener;
			}
			break;
		}
	}
}
