/*
 * Click handler on the about screen that cancels the activity's callDialog when its view is
 * tapped.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class CancelDialogClickListener2 implements View.OnClickListener {
	final AboutMiActivity activity;

	CancelDialogClickListener2(AboutMiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.callDialog.cancel();
	}

}
