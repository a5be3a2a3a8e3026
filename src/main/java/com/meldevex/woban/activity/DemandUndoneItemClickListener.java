/*
 * Opens DemandDetailActivity in a new task for the tapped demand, passing its demandId with
 * identity 10 and isFromIM set to true.
 */
package com.meldevex.woban.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class DemandUndoneItemClickListener implements AdapterView.OnItemClickListener {
	final MyDemandUndoneForChatActivity demandUndoneActivity;

	DemandUndoneItemClickListener(
			MyDemandUndoneForChatActivity demandUndoneActivity) {
		this.demandUndoneActivity = demandUndoneActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Row 0 has no dataList entry and is ignored; row n maps to dataList index n-1, e.g.
		// tapping row 3 opens dataList.get(2).
		if (position != 0) {
			Intent intent = new Intent(demandUndoneActivity.activityInstance,
					DemandDetailActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("demandId",
					demandUndoneActivity.dataList.get(position - 1).demandId);
			intent.putExtra("identity", 10);
			intent.putExtra("isFromIM", true);
			demandUndoneActivity.startActivity(intent);
		}
	}
}
