/*
 * Sends taps on a chat row's get and finish buttons to the adapter's activity. It reads the
 * ServiceListItem from the button's tag and picks the action from the button id.
 */
package com.meldevex.woban.adapter;

import android.text.TextUtils;
import android.view.View;

import com.meldevex.woban.R;
import com.meldevex.woban.model.ServiceListItem;

final class MyServiceUndoneForChatClickListener implements View.OnClickListener {

	final MyServiceUndoneForChatAdapter adapter;

	MyServiceUndoneForChatClickListener(MyServiceUndoneForChatAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		Object tag = view.getTag();
		// A button without a tag does nothing.
		if (tag != null) {
			ServiceListItem item = (ServiceListItem) tag;
			switch (view.getId()) {
			case R.id.btnGetDemand:
				adapter.fragment.getDemand(item.demandId,item.userId);
				break;
			case R.id.btnFinishDemand:
				// A demandFlag equal to "2" goes to finishDemandWx. An empty, null or other flag
				// goes to completeOrder.
				if(!TextUtils.isEmpty(item.demandFlag)&&item.demandFlag.equals("2")){
					adapter.fragment.finishDemandWx(item.demandId);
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
