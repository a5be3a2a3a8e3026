/*
 * Opens the complaint screen for the current demand. It passes the demand id, the servicer name
 * from demandInfo, and the service id that DemandDataLoadTask copied into activity.demandAddress.
 */
package com.meldevex.woban.activity;

import android.content.Intent;
import android.view.View;

final class ComplainButtonClickListener2 implements View.OnClickListener {
	final DemandDetailActivity activity;

	ComplainButtonClickListener2(DemandDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity.context, ComplainActivity.class);
		intent.putExtra("demand_id", activity.demandId);
		intent.putExtra("service_name", activity.demandInfo.getServicerName());
		intent.putExtra("service_id", activity.demandAddress);
		activity.startActivity(intent);
	}

}
