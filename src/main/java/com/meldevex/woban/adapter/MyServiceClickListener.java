/*
 * On a tap, copies the bound service's name, id and brief into a new DemandType. It then starts
 * NewDemandActivity with that type under "dataInfo" and the adapter's serviceId under
 * "service_id".
 */
package com.meldevex.woban.adapter;

import android.content.Intent;
import android.view.View;

import com.meldevex.woban.activity.NewDemandActivity;
import com.meldevex.woban.model.DemandType;
import com.meldevex.woban.model.ServiceDemand;

final class MyServiceClickListener implements View.OnClickListener {

	private final ServiceDemand service;

	final MyServiceAdapter adapter;

	MyServiceClickListener(MyServiceAdapter adapter, ServiceDemand service) {
		this.adapter = adapter;
		this.service = service;
	}

	@Override
	public final void onClick(View v) {
		final DemandType type = new DemandType();
		type.setDemandName(service.getDemandName());
		// The service's demand id becomes the type id seen by NewDemandActivity.
		type.setDemandTypeId(service.getDemandId());
		type.setDemandTypeBrief(service.getDemandTypeBrief());
		Intent intent = new Intent(adapter.context, NewDemandActivity.class);
		intent.putExtra("dataInfo", type);
		intent.putExtra("service_id", adapter.serviceId);
		adapter.context.startActivity(intent);
		String str = "点击 service_id：" + adapter.serviceId + ",type_id:"
				+ service.getDemandId();
	}
}
