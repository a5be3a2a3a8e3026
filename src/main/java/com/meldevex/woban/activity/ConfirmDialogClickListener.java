/*
 * Dialog button handler that dismisses the dialog before handing the confirmation to the
 * activity's onConfirm, so the dialog is already gone when onConfirm runs.
 */
package com.meldevex.woban.activity;

import android.content.DialogInterface;

final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
	final DemandDetailActivity activity;

	ConfirmDialogClickListener(DemandDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.onConfirm();
	}

}
