/*
 * Opens NewDemandActivity for the DemandType stored as the clicked view's tag, passed as the
 * "dataInfo" extra.
 */
package com.meldevex.woban.fragment;

import android.content.Intent;
import android.view.View;

import com.meldevex.woban.activity.NewDemandActivity;
import com.meldevex.woban.model.DemandType;

final class NewDemandEditClickListener implements View.OnClickListener {
	final NewDemandFragment fragment;
	NewDemandEditClickListener(NewDemandFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Object dataInfo = v.getTag();
		// A view whose tag is missing or is not a DemandType is ignored.
		if(dataInfo != null && dataInfo instanceof DemandType) {
			DemandType demand = (DemandType) dataInfo;
			Intent intent = new Intent(fragment.getActivity(), NewDemandActivity.class);
			intent.putExtra("dataInfo", demand);
			fragment.startActivity(intent);
		}
	}
}
