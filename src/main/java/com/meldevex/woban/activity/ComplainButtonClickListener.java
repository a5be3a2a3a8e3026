package com.meldevex.woban.activity;

import android.content.Intent;
import android.view.View;

final class ComplainButtonClickListener implements View.OnClickListener {
	final DemandDetailActivity activity;

	ComplainButtonClickListener(DemandDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity.context, ComplainActivity.class);
		intent.putExtra("demand_id", activity.demandId);
		intent.putExtra("service_name", activity.demandInfo.getServicerName());
		// The service id comes from activity.demandAddress, set when the demand loads, while the name
		// is read from demandInfo.
		intent.putExtra("service_id", activity.demandAddress);
		activity.startActivity(intent);
	}

}
