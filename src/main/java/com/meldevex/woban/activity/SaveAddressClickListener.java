/*
 * Confirms the address dialog. In add mode a non-blank input is appended, and in edit mode the
 * entry at position is replaced even when blank. Either way the region is split again, the list is
 * sent with addAddress, and the dialog closes.
 */
package com.meldevex.woban.activity;

import android.view.View;
import android.widget.EditText;

import com.meldevex.woban.util.ToastUtils;

final class SaveAddressClickListener implements View.OnClickListener {
	private final Boolean isAdd;
	private final EditText input;
	private final int position;
	final CommonAddressActivity activity;

	SaveAddressClickListener(CommonAddressActivity activity, Boolean isAdd, EditText input, int position) {
		this.activity = activity;
		this.isAdd = isAdd;
		this.input = input;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		if (this.isAdd) {
			// A blank input in add mode adds nothing, but the list is still resent below.
			if (!ToastUtils.isBlank(this.input.getText().toString())) {
				this.activity.addresses.add(this.input.getText().toString());
			}
		} else {
			this.activity.addresses.set(this.position, this.input.getText().toString());
		}
		this.activity.splitRegion();
		this.activity.addAddress(this.activity.province, this.activity.city, this.activity.district);
		this.activity.dialog.cancel();
	}
}
