/*
 * Dialog button handler that only dismisses the dialog; it never reads the detail activity it
 * holds.
 */
package com.meldevex.woban.activity;

import android.content.DialogInterface;

final class DismissDialogClickListener implements DialogInterface.OnClickListener {
	final DemandDetailActivity activity;

	DismissDialogClickListener(DemandDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
