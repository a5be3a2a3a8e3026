/*
 * Opens the address dialog in add mode unless the activity already holds three addresses; at three
 * or more, a short toast reports the limit instead.
 */
package com.meldevex.woban.activity;

import android.view.View;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;

final class AddAddressClickListener implements View.OnClickListener {
	final CommonAddressActivity activity;

	AddAddressClickListener(CommonAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (this.activity.addresses.size() < 3) {
			// The final true selects add mode; for a new entry the empty text and position 0 carry
			// no existing address.
			CommonAddressActivity.showAddressDialog(this.activity, "", 0, true);
		} else {
			ToastUtils.showToast(this.activity.context, ResourceUtils.getString(this.activity.context, R.string.CommonAddressActivity_Toast_max_address_num),
					Toast.LENGTH_SHORT);
		}
	}
}
