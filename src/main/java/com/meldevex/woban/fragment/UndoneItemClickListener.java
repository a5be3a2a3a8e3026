/*
 * Opens the demand detail screen for a tapped row of the undone-services list, with the same
 * extras as the done list: the row's demandId, identity 11 and the my-service flag.
 */
package com.meldevex.woban.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meldevex.woban.activity.DemandDetailActivity;
import com.meldevex.woban.model.ServiceListItem;

final class UndoneItemClickListener implements AdapterView.OnItemClickListener {
	final MyServiceUndoneFragment fragment;

	UndoneItemClickListener(MyServiceUndoneFragment myServiceUndoneFragment) {
		fragment = myServiceUndoneFragment;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view,
			int position, long id) {

			Intent intent = new Intent(fragment.activity,
					DemandDetailActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Position 1 maps to list index 0 because of the one-row offset.
			intent.putExtra("demandId",
					((ServiceListItem) this.fragment.list.get(position - 1)).demandId);
			intent.putExtra("identity", 11);
			intent.putExtra("isMyServiceShow", true);
			fragment.startActivity(intent);
	}
}
