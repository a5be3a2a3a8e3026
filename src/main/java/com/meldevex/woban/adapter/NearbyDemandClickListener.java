/*
 * Handles a tap on a nearby demand's accept button, using the DemandItem stored in the button's
 * tag. If both the own and peer order statuses are empty or "0", the fragment is asked to accept a
 * wx order for service type "2", or otherwise to take an ordinary order with the demand and type
 * ids. If either status is set, a short toast reports that the two sides have an unfinished order.
 * A null tag does nothing.
 */
package com.meldevex.woban.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.meldevex.woban.model.DemandItem;
import com.meldevex.woban.util.ToastUtils;

final class NearbyDemandClickListener implements View.OnClickListener {

	final NearbyDemandAdapter adapter;

	NearbyDemandClickListener(NearbyDemandAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		final Object obj = view.getTag();
		if (obj != null) {
			DemandItem demand = (DemandItem) obj;
			if ((TextUtils.isEmpty(demand.getOwnOrderStatus()))
					|| (demand.getOwnOrderStatus().equals("0"))) {
				if ((TextUtils.isEmpty(demand.getPeerOrderStatus()))
						|| (demand.getPeerOrderStatus().equals("0"))) {
					if (!TextUtils.isEmpty(demand.getServiceType()) && demand.getServiceType().equals("2")) {// 微信
						adapter.fragment.acceptWxOrder(demand.getDemandId());
					} else {// 其他
						adapter.fragment.takeOrder(demand.getDemandId(),
								demand.getDemandTypeId());
					}
				} else {
					ToastUtils.showToast(adapter.context,
							"双方存在未完成的订单", Toast.LENGTH_SHORT);
				}
			} else {
				ToastUtils.showToast(adapter.context, "双方存在未完成的订单",
						Toast.LENGTH_SHORT);
			}
		}
	}
}
