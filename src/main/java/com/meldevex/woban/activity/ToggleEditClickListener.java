/*
 * Flips the address screen between normal and edit mode; loaded true means normal, so entering
 * edit mode clears it and shows the delete icons, and leaving sets it again.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class ToggleEditClickListener implements View.OnClickListener {
	final CommonAddressActivity activity;

	ToggleEditClickListener(CommonAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (this.activity.loaded) {
			this.activity.adapter.setEditMode(Boolean.valueOf(true));
			this.activity.loaded = false;
		} else {
			this.activity.adapter.setEditMode(Boolean.valueOf(false));
			this.activity.loaded = true;
		}
	}
}
