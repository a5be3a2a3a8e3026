/*
 * Opens DemandDetailActivity in a new task for the tapped row, passing its demandId with identity
 * 11 and with isMyServiceShow and isFromIM both set to true.
 */
package com.meldevex.woban.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class ServiceUndoneItemClickListener implements AdapterView.OnItemClickListener {
	final MyServiceUndoneForChatActivity serviceUndoneActivity;

	ServiceUndoneItemClickListener(
			MyServiceUndoneForChatActivity serviceUndoneActivity) {
		this.serviceUndoneActivity = serviceUndoneActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent intent = new Intent(serviceUndoneActivity.activityInstance,
				DemandDetailActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// List rows are one ahead of dataList, so tapping row 1 opens dataList.get(0) and row 4
		// opens dataList.get(3).
		intent.putExtra("demandId",
				serviceUndoneActivity.dataList.get(position - 1).demandId);
		intent.putExtra("identity", 11);
		intent.putExtra("isMyServiceShow", true);
		intent.putExtra("isFromIM", true);
		serviceUndoneActivity.startActivity(intent);
	}
}
