/*
 * Loads pages of the user's demands for MyDemandUndoneForChatActivity from the mydemand.item array
 * of the reply. A Boolean request tag marks a refresh, which replaces dataList and scrolls back to
 * the first row, versus an append, which adds to it. run_number "1" carries items and "3" means
 * none or no more. Other codes, parse errors, failure and relogin share one rule: on refresh, a
 * null or empty list gets the network-error view with retry, while rows already shown stay
 * visible.
 */
package com.meldevex.woban.activity;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.model.Demand;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.util.ApiPreferences;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class DemandListCallback extends RequestCallback {
	final MyDemandUndoneForChatActivity demandUndoneActivity;

	public DemandListCallback(
			MyDemandUndoneForChatActivity demandUndoneActivity, Context context,
			String who) {
		super(context, who);
		this.demandUndoneActivity = demandUndoneActivity;
	}

	@Override
	public final void onResult(ResponseInfo responseInfo) {
		demandUndoneActivity.loadingView.hide();

		final boolean isRefresh;
		// A null tag or a tag of another type is treated as an append.
		if (getTag() != null && getTag() instanceof Boolean) {
			isRefresh = (Boolean) getTag();
		} else {
			isRefresh = false;
		}

		final String resultStr = (String) responseInfo.result;

		try {
			JSONObject jsonObject = new JSONObject(resultStr);

			JSONObject pageObject = jsonObject.optJSONObject("query");
			String runNumber = pageObject.optString("run_number");

			if (runNumber.equals("1")) {
				JSONObject rentMyServiceObject = jsonObject
						.optJSONObject("mydemand");
				JSONArray array = rentMyServiceObject.optJSONArray("item");

				final List<Demand> temps = new ArrayList<Demand>();
				ApiPreferences.getInstance(demandUndoneActivity.context);
				// The filedownurl value is read once per reply and passed to every Demand.parse
				// call in the loop.
				final String al = ApiPreferences.loadApiEndpoints().filedownurl;

				for (int i = 0; i < array.length(); i++) {
					String jsonString = array.getString(i);
					final Demand d = Demand.parse(jsonString, al);

					if (!TextUtils.isEmpty(d.demandStatus)
							&& !d.demandStatus.equals("5")
							&& !d.demandStatus.equals("6")) {

						if (!d.demandStatus.equals("7")) {
						}
					}

					// Each parsed demand is added in array order, whatever its demandStatus.
					temps.add(d);
				}

				if (isRefresh) {
					demandUndoneActivity.dataList = temps;
					demandUndoneActivity.adapter
							.setList(demandUndoneActivity.dataList);
					// After a refresh, the list is scrolled back to its first row.
					demandUndoneActivity.refreshListView.setSelection(0);
				} else {
					// An append adds to the existing dataList, so it needs a list from an earlier
					// load; e.g. 10 rows plus a page of 10 gives 20.
					demandUndoneActivity.dataList.addAll(temps);
					demandUndoneActivity.adapter
							.setList(demandUndoneActivity.dataList);
				}
				demandUndoneActivity.loadingView.hide();
			} else if (runNumber.equals("3")) {
				// With code "3" a refresh clears the list and shows a plain no-unfinished-demand
				// message with no retry action, while an append only toasts that there is no more
				// data.
				if (isRefresh) {
					demandUndoneActivity.dataList = new ArrayList<Demand>();
					demandUndoneActivity.adapter
							.setList(demandUndoneActivity.dataList);
					demandUndoneActivity.loadingView.showMessage(ResourceUtils.getString(
							demandUndoneActivity.context,
							R.string.com_no_unfinished_demand));
				} else {
					ToastUtils.showToast(demandUndoneActivity.activityInstance,
							ResourceUtils.getString(
									demandUndoneActivity.context,
									R.string.com_noMoreData),
							Toast.LENGTH_SHORT);
				}
			} else {
				// Unlike AttentionListCallback, an error on refresh keeps rows already shown; the
				// network-error view with retry appears only when dataList is null or empty.
				if (isRefresh) {
					if (demandUndoneActivity.dataList == null
							|| demandUndoneActivity.dataList.size() == 0) {
						demandUndoneActivity.adapter
								.setList(demandUndoneActivity.dataList);
						demandUndoneActivity.loadingView.showError(
								R.drawable.ic_no_data, ResourceUtils
										.getString(
												demandUndoneActivity.context,
												R.string.com_error_info_net_again),
								demandUndoneActivity.errorRetryListener);
					} else {
						demandUndoneActivity.loadingView.hide();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();

			// A parse error on refresh follows the same rule as an unknown code, and an append
			// that fails changes nothing on screen.
			if (isRefresh) {
				if (demandUndoneActivity.dataList == null
						|| demandUndoneActivity.dataList.size() == 0) {
					demandUndoneActivity.adapter
							.setList(demandUndoneActivity.dataList);
					demandUndoneActivity.loadingView.showError(R.drawable.ic_no_data,
							ResourceUtils.getString(demandUndoneActivity.context,
									R.string.com_error_info_net_again),
							demandUndoneActivity.errorRetryListener);
				} else {
					demandUndoneActivity.loadingView.hide();
				}
			}
		}

		// Runs after every outcome of onResult, including the caught exception.
		demandUndoneActivity.refreshListView.onRefreshComplete();
	}

	/**
	 * Failure and relogin repeat the refresh handling used for error responses in onResult.
	 */
	@Override
	public final void onFailure() {
		// The refresh flag is read from the tag the same way as in onResult: only a Boolean tag of
		// true means refresh.
		final boolean isRefresh;
		if (getTag() != null && getTag() instanceof Boolean) {
			isRefresh = (Boolean) getTag();
		} else {
			isRefresh = false;
		}

		if (isRefresh) {
			if (demandUndoneActivity.dataList == null
					|| demandUndoneActivity.dataList.size() == 0) {
				demandUndoneActivity.adapter
						.setList(demandUndoneActivity.dataList);
				demandUndoneActivity.loadingView
						.showError(R.drawable.ic_no_data, ResourceUtils
								.getString(demandUndoneActivity.context, R.string.com_error_info_net_again),
								demandUndoneActivity.errorRetryListener);
			} else {
				demandUndoneActivity.loadingView.hide();
			}
		}
		demandUndoneActivity.refreshListView.onRefreshComplete();
	}

	/**
	 * Relogin uses exactly the same handling as a transport failure.
	 */
	@Override
	public final void onRelogin() {
		final boolean isRefresh;
		if (getTag() != null && getTag() instanceof Boolean) {
			isRefresh = (Boolean) getTag();
		} else {
			isRefresh = false;
		}

		if (isRefresh) {
			if (demandUndoneActivity.dataList == null
					|| demandUndoneActivity.dataList.size() == 0) {
				demandUndoneActivity.adapter
						.setList(demandUndoneActivity.dataList);
				demandUndoneActivity.loadingView
						.showError(R.drawable.ic_no_data, ResourceUtils
								.getString(demandUndoneActivity.context, R.string.com_error_info_net_again),
								demandUndoneActivity.errorRetryListener);
			} else {
				demandUndoneActivity.loadingView.hide();
			}
		}

		demandUndoneActivity.refreshListView.onRefreshComplete();
	}
}
