/*
 * Routes taps on a row's action buttons to the adapter's fragment. It takes the ServiceListItem
 * from the button's tag and uses the button id to pick the call.
 */
package com.meldevex.woban.adapter;

import android.text.TextUtils;
import android.view.View;

import com.meldevex.woban.R;
import com.meldevex.woban.model.ServiceListItem;

final class MyServiceUndoneClickListener implements View.OnClickListener {

	final MyServiceUndoneAdapter adapter;

	MyServiceUndoneClickListener(MyServiceUndoneAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		Object tag = view.getTag();
		// A button without a tag is ignored.
		if (tag != null) {
			ServiceListItem item = (ServiceListItem) tag;
			switch (view.getId()) {
			case R.id.btnGetDemand:
				adapter.fragment.loadDemand(item.demandId,item.userId);
				break;
			case R.id.btnFinishDemand:
				// Only a demandFlag of exactly "2" uses overDemandWx. An empty or null flag, or
				// any other value, goes to completeOrder.
				if(!TextUtils.isEmpty(item.demandFlag)&&item.demandFlag.equals("2")){
					adapter.fragment.overDemandWx(item.demandId);
				}else{
					adapter.fragment.completeOrder(item.demandId);
				}
				break;
			default:
				break;
			}
		}
	}

}
