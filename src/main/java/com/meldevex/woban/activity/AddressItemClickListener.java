/*
 * Handles taps on address rows in two modes chosen by the activity's loaded flag. In edit mode
 * (loaded false) the tapped address is removed and the shortened list is resent through
 * addAddress; otherwise the address dialog opens to edit that entry in place.
 */
package com.meldevex.woban.activity;

import android.view.View;
import android.widget.AdapterView;

import com.meldevex.woban.util.LogUtils;

final class AddressItemClickListener implements AdapterView.OnItemClickListener {
	final CommonAddressActivity activity;

	AddressItemClickListener(CommonAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		if (!this.activity.loaded) {
			this.activity.addresses.toString();
			LogUtils.logIfEnabled();
			// Removing first means splitRegion and addAddress work on the list without the tapped
			// entry.
			this.activity.addresses.remove(position);
			String logMessage = "删除之后" + this.activity.addresses.toString();
			LogUtils.logIfEnabled();
			this.activity.splitRegion();
			LogUtils.logIfEnabled();
			this.activity.addAddress(this.activity.province, this.activity.city, this.activity.district);
		} else if (this.activity.addresses != null) {
			CommonAddressActivity.showAddressDialog(this.activity, (String) this.activity.addresses.get(position), position, false);
		}
	}
}
