/*
 * Handles the reply to deleting one demand from the list of MyDemandUndoneForChatActivity. The
 * request tag holds the row's index in dataList. run_number "1" removes that row, toasts success,
 * refreshes the adapter, switches to the no-unfinished-demand view once the list is empty and
 * calls b_2.a with "cancellations". Code "5" reloads the whole list through loadData and toasts
 * the del_demand_executed message; other codes, parse errors and transport failures toast the
 * delete-failed message.
 */
package com.meldevex.woban.activity;

import android.content.Context;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;
import com.c.a.b_2;
import com.lidroid.xutils.http.ResponseInfo;

import org.json.JSONObject;

final class DemandDeleteCallback extends RequestCallback {
	final MyDemandUndoneForChatActivity demandUndoneActivity;

	public DemandDeleteCallback(
			MyDemandUndoneForChatActivity demandUndoneActivity, Context context,
			String who) {
		super(context, who);
		this.demandUndoneActivity = demandUndoneActivity;
	}

	@Override
	public final void onResult(ResponseInfo responseInfo) {
		demandUndoneActivity.loadingView.hide();

		final String resultStr = (String) responseInfo.result;

		// The request tag holds the list position of the deleted demand
		int position = -1;

		if (getTag() != null && getTag() instanceof Integer) {
			position = (Integer) getTag();
		}
		// With no non-negative Integer tag the reply is ignored beyond hiding the loading view,
		// because the row to remove is unknown.
		if (position >= 0) {
			try {
				JSONObject jsonObject = new JSONObject(resultStr);
				JSONObject pageObject = jsonObject.optJSONObject("query");
				String runNumber = pageObject.optString("run_number");
				if (runNumber.equals("1")) {
					// The row is removed by index, so the tag must still match dataList as it was
					// when the delete was sent; e.g. tag 2 on five rows leaves four, with the old
					// fourth row now at index 2.
					demandUndoneActivity.dataList.remove(position);
					ToastUtils
							.showToast(demandUndoneActivity.activityInstance,
									ResourceUtils
											.getString(
													demandUndoneActivity.context,
													R.string.MyDemandUndoneFragment_del_demand_success),
									Toast.LENGTH_SHORT);
					demandUndoneActivity.adapter
							.setList(demandUndoneActivity.dataList);

					// Deleting the last row replaces the empty list with the no-unfinished-demand
					// error view, whose retry goes to errorRetryListener.
					if (demandUndoneActivity.dataList.size() == 0) {
						demandUndoneActivity.loadingView.showError(
								R.drawable.ic_no_data, ResourceUtils
										.getString(
												demandUndoneActivity.context,
												R.string.com_no_unfinished_demand),
								demandUndoneActivity.errorRetryListener);
					}

					b_2.a(demandUndoneActivity.context,
							"cancellations");
				} else if (runNumber.equals("5")) {
					// With code "5" the local row is not removed; the list is reloaded from the
					// server instead.
					demandUndoneActivity.loadData();
					ToastUtils
							.showToast(demandUndoneActivity.activityInstance,
									ResourceUtils
											.getString(demandUndoneActivity.context,
													R.string.MyDemandUndoneFragment_del_demand_executed),
									Toast.LENGTH_SHORT);
				} else {
					ToastUtils
							.showToast(demandUndoneActivity.activityInstance,
									ResourceUtils
											.getString(
													demandUndoneActivity.context,
													R.string.MyDemandUndoneFragment_del_demand_fail),
									Toast.LENGTH_SHORT);
				}
			} catch (Exception e) {
				e.printStackTrace();
				ToastUtils
						.showToast(demandUndoneActivity.activityInstance,
								ResourceUtils
										.getString(demandUndoneActivity.context,
												R.string.MyDemandUndoneFragment_del_demand_fail),
								Toast.LENGTH_SHORT);
			}
		}
	}

	/**
	 * A transport failure shows the delete-failed toast and leaves dataList and the adapter
	 * untouched.
	 */
	@Override
	public final void onFailure() {
		demandUndoneActivity.loadingView.hide();

		ToastUtils
				.showToast(demandUndoneActivity.activityInstance,
						ResourceUtils.getString(demandUndoneActivity.context,
								R.string.MyDemandUndoneFragment_del_demand_fail),
						Toast.LENGTH_SHORT);
	}

	/**
	 * Relogin only hides the loading view, with no toast.
	 */
	@Override
	public final void onRelogin() {
		demandUndoneActivity.loadingView.hide();
	}
}
