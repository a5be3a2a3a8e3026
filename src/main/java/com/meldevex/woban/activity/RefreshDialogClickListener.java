package com.meldevex.woban.activity;

import android.content.DialogInterface;

final class RefreshDialogClickListener implements DialogInterface.OnClickListener {
	final DemandDetailActivity activity;

	RefreshDialogClickListener(DemandDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Closes the dialog first, then gives up the current demand.
		dialog.dismiss();
		DemandDetailActivity.giveUpDemand(activity, activity.demandId);
	}

}
