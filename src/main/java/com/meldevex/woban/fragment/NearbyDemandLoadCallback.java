/*
 * Applies one page of nearby demands to NearbyDemandFragment. A Boolean request tag marks a
 * refresh, which replaces the list, and anything else is a load-more, which appends. The reply's
 * query.run_number picks the branch. "1" parses demandList.item into DemandItem objects, and "3"
 * means there is no data. Any other code, a parse exception, a failure or a re-login shows the
 * retry error view only on a refresh while the list is empty. Every path ends with
 * onRefreshComplete so the pull header stops.
 */
package com.meldevex.woban.fragment;

import android.content.Context;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.model.DemandItem;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.util.ApiPreferences;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class NearbyDemandLoadCallback extends RequestCallback {
	final NearbyDemandFragment fragment;
	
	public NearbyDemandLoadCallback(NearbyDemandFragment fragment, Context context, String tag) {
		super(context, tag);
		this.fragment = fragment;
	}

	@Override
	public void onResult(com.lidroid.xutils.http.ResponseInfo response) {
		fragment.loadingView.hide();
		boolean isRefresh = false;
		// A null or non-Boolean tag is treated as a load-more.
		if (getTag() != null && getTag() instanceof Boolean)
			isRefresh = (Boolean) getTag();
		String respponseStr = (String) response.result;
		try {
			JSONObject  rootObj = new JSONObject(respponseStr);
			JSONObject queryObject = rootObj.optJSONObject("query");
			// When "query" is absent, optJSONObject returns null, this line throws, and control
			// lands in the catch block below.
			String runNumber = queryObject.optString("run_number");
			
			if (runNumber.equals("1")) {
				JSONObject demandObject = rootObj.optJSONObject("demandList");
				JSONArray itemArray = demandObject.optJSONArray("item");
				ArrayList<DemandItem> temp = new ArrayList<DemandItem>();
				// The returned instance is ignored, and the static loadApiEndpoints call below
				// supplies the file-download base URL.
				ApiPreferences.getInstance(fragment.context);
				final String domain = ApiPreferences.loadApiEndpoints().filedownurl;
				for (int i = 0; i < itemArray.length(); i++) {
					// Each array element is read back as a string and parsed together with that
					// download base URL.
					DemandItem item = DemandItem.parse(itemArray.getString(i), domain);
					temp.add(item);
				}
				
				// A refresh replaces the list and scrolls to the first row. A load-more appends,
				// e.g. 10 rows shown plus 10 fetched gives 20.
				if (isRefresh) {
					fragment.demandList = temp;
					fragment.adapter.setItems(fragment.demandList);
					fragment.listView.setSelection(0);
				} else {
					fragment.demandList.addAll(temp);
					fragment.adapter.setItems(fragment.demandList);
				}
				fragment.loadingView.hide();
			} else if (runNumber.equals("3")) {
				if (isRefresh) {
					fragment.demandList = new ArrayList<DemandItem>();
					fragment.adapter.setItems(fragment.demandList);
					fragment.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(fragment.context, R.string.com_no_nearby_demand),
							fragment.retryListener);
				} else {
					fragment.loadingView.hide();
					ToastUtils.showToast(fragment.activity, ResourceUtils.getString(fragment.context, R.string.com_noMoreData),
							Toast.LENGTH_SHORT);
				}
			} else {
				// For other codes, a load-more changes nothing here apart from the
				// refresh-complete call at the end.
				if (isRefresh) {
					if (fragment.demandList == null || fragment.demandList.size() == 0) {
						fragment.demandList = new ArrayList<DemandItem>();
						fragment.adapter.setItems(fragment.demandList);
						fragment.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(fragment.context, R.string.com_error_info_net_again),
								fragment.retryListener);
					} else {
						fragment.loadingView.hide();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Uses the same rule as onFailure: the error view appears only for a refresh with no
			// rows, otherwise the loading view is hidden.
			if (isRefresh) {
				if (fragment.demandList == null || fragment.demandList.size() == 0) {
					fragment.adapter.setItems(fragment.demandList);
					fragment.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(fragment.context, R.string.com_error_info_net_again),
							fragment.retryListener);
				} else {
					fragment.loadingView.hide();
				}
			}
		}
		// Reached on every onResult path, so the pull-to-refresh header always stops.
		fragment.listView.onRefreshComplete();
	}

	@Override
	public void onFailure() {
		// Unlike onResult, a load-more failure leaves the loading view as it is and only ends the
		// refresh state.
		boolean isRefresh = false;
		if (getTag() != null && getTag() instanceof Boolean)
			isRefresh = (Boolean) getTag();
		if (isRefresh) {
			if (fragment.demandList == null || fragment.demandList.size() == 0) {
				fragment.adapter.setItems(fragment.demandList);
				fragment.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(fragment.context, R.string.com_error_info_net_again),
						fragment.retryListener);
			} else {
				fragment.loadingView.hide();
			}
		}
		fragment.listView.onRefreshComplete();
	}

	@Override
	public void onRelogin() {
		fragment.loadingView.hide();
		boolean isRefresh = false;
		if (getTag() != null && getTag() instanceof Boolean)
			isRefresh = (Boolean) getTag();
		if (isRefresh) {
			if (fragment.demandList == null || fragment.demandList.size() == 0) {
				fragment.adapter.setItems(fragment.demandList);
				fragment.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(fragment.context, R.string.com_error_info_net_again),
						fragment.retryListener);
			} else {
				fragment.loadingView.hide();
			}
		}
		fragment.listView.onRefreshComplete();
	}
}
