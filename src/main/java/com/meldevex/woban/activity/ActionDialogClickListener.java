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
		// A WeChat demand (flag "2") is finished as a WeChat order. Any other flag, including empty
		// or null, completes the service.
		if(!TextUtils.isEmpty(activity.demandInfo.getDemadnFlag()) && activity.demandInfo.getDemadnFlag().equals("2")){
			activity.finishDemand(activity.demandId);
		}else {
			activity.loadDemandStatus(activity.demandId);
		}
	}
}
