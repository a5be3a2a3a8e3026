/*
 * Starts ComplainActivity with the same extras as the other complaint button: demand id, servicer
 * name, and demandAddress under service_id. It reads demandInfo, so the detail must already have
 * loaded.
 */
package com.meldevex.woban.activity;

import android.content.Intent;
import android.view.View;

final class DemandDetailServiceComplainClickListener implements View.OnClickListener {
	final DemandDetailActivity activity;

	DemandDetailServiceComplainClickListener(DemandDetailActivity activity) {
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
