/*
 * Opens PersonalInfoActivity for a tapped nearby-service row, passing the row's userId as
 * "service_id" and "isCanAttention" as true.
 */
package com.meldevex.woban.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meldevex.woban.activity.PersonalInfoActivity;
import com.meldevex.woban.model.DemandSummary;

final class NearbyServiceItemClickListener implements
		AdapterView.OnItemClickListener {
	
	final NearbyServiceFragment fragment;
	
	NearbyServiceItemClickListener(NearbyServiceFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The row is found through the id cast to int, not through position, so the id must equal
		// the item's index in serviceList.
		DemandSummary summary = fragment.serviceList.get((int)id);
		String serviceId = summary.userId;
				
		Intent intent = new Intent(fragment.activity, PersonalInfoActivity.class);
		intent.putExtra("service_id", serviceId);
		intent.putExtra("isCanAttention",true);
		fragment.startActivity(intent);
	}
}
