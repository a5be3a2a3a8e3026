package com.meldevex.woban.activity;

import android.content.DialogInterface;
import android.text.TextUtils;

final class ActionDialogClickListener implements DialogInterface.OnClickListener {
	final DemandDetailActivity activity;

	ActionDialogClickListener(DemandDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Status "2" finishes the demand. Any other status, including empty or null, reloads the
		// status instead.
		if(!TextUtils.isEmpty(activity.demandInfo.getStatus()) && activity.demandInfo.getStatus().equals("2")){
			activity.finishDemand(activity.demandId);
		}else {
			activity.loadDemandStatus(activity.demandId);
		}
	}
}
