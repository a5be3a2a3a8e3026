/*
 * Opens ComplainActivity for the current demand with its demand id, servicer name, and under the
 * key service_id the activity's demandAddress, which DemandDetailLoadRunnable fills from
 * getServiceId. demandInfo must already be loaded before this runs.
 */
package com.meldevex.woban.activity;

import android.content.Intent;
import android.view.View;

final class DemandDetailComplainClickListener implements View.OnClickListener {
	final DemandDetailActivity activity;

	DemandDetailComplainClickListener(DemandDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(this.activity.context, ComplainActivity.class);
		intent.putExtra("demand_id", this.activity.demandId);
		intent.putExtra("service_name", this.activity.demandInfo.getServicerName());
		intent.putExtra("service_id", this.activity.demandAddress);
		this.activity.startActivity(intent);
	}
}
