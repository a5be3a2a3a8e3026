/*
 * Handles the server reply to a request for the followed-users list of MyAttentionActivity,
 * turning it into FollowUser items in the activity's dataList and adapter. A Boolean request tag
 * decides whether the reply replaces the list (refresh) or is appended to it (next page). The
 * reply's query.run_number picks the branch: "1" carries items in personal.item, "3" means there
 * is nothing (more) to show, and any other value or a parse error is handled as an error.
 * onResult, onFailure and onRelogin each end by calling onRefreshComplete so the pull-to-refresh
 * list leaves its loading state.
 */
package com.meldevex.woban.activity;

import android.content.Context;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.model.FollowUser;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.util.ApiPreferences;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class AttentionListCallback extends RequestCallback {
	final MyAttentionActivity attentionActivity;

	public AttentionListCallback(MyAttentionActivity attentionActivity,
			Context context, String who) {
		super(context, who);
		this.attentionActivity = attentionActivity;
	}

	// The request tag tells whether the list is refreshed or extended
	private boolean isRefresh() {
		// A null tag or a tag of any other type counts as a page-append, not a refresh.
		if (getTag() != null && getTag() instanceof Boolean) 
			return (Boolean) getTag();

		return false;
	}

	@Override
	public final void onResult(ResponseInfo responseInfo) {
		attentionActivity.loadingView.hide();

		final boolean isRefresh = isRefresh();

		final String resultStr = (String) responseInfo.result;

		try {
			JSONObject jsonObject = new JSONObject(resultStr);

			// If the reply has no "query" object, pageObject is null and the next line throws,
			// which the catch below handles like an error reply.
			JSONObject pageObject = jsonObject.optJSONObject("query");
			String runNumber = pageObject.optString("run_number");

			if (runNumber.equals("1")) {
				JSONObject rentMyServiceObject = jsonObject
						.optJSONObject("personal");
				JSONArray array = rentMyServiceObject.optJSONArray("item");

				final List<FollowUser> temps = new ArrayList<FollowUser>();

				// Each array entry is read back as a JSON string and parsed by FollowUser.parse
				// together with the filedownurl value of the loaded API endpoints.
				for (int i = 0; i < array.length(); i++) {
					String jsonString = array.getString(i);
					ApiPreferences.getInstance(attentionActivity.context);
					temps.add(FollowUser.parse(jsonString,
							ApiPreferences.loadApiEndpoints().filedownurl));
				}

				// On refresh the parsed page replaces dataList outright; otherwise it is appended,
				// so an append needs dataList to be non-null already, e.g. a first page of 10 plus
				// a second of 10 gives 20 rows.
				if (isRefresh) {
					attentionActivity.dataList = temps;
					attentionActivity.adapter.setList(attentionActivity.dataList);
				} else {
					attentionActivity.dataList.addAll(temps);
					attentionActivity.adapter.setList(attentionActivity.dataList);
				}
			} else if (runNumber.equals("3")) {
				// With run_number "3" a refresh empties the list and shows the server-empty view
				// with a retry action, while an append only toasts that there is no more data and
				// keeps the loaded rows.
				if (isRefresh) {
					attentionActivity.dataList = new ArrayList<FollowUser>();
					attentionActivity.adapter
							.setList(attentionActivity.dataList);
					attentionActivity.loadingView
							.showError(R.drawable.ic_no_data, ResourceUtils.getString(
									attentionActivity.context, R.string.MyAttentionActivity_server_empty),
									attentionActivity.errorRetryListener);
				} else {
					ToastUtils.showToast(attentionActivity.activityInstance,
							ResourceUtils.getString(attentionActivity.context,
									R.string.com_noMoreData), Toast.LENGTH_SHORT);
				}
			} else {
				// Other codes only change the screen on refresh; a failed append leaves the list
				// and loading view as they were.
				if (isRefresh) {
					attentionActivity.dataList = new ArrayList<FollowUser>();
					attentionActivity.adapter
							.setList(attentionActivity.dataList);
					attentionActivity.loadingView
							.showError(R.drawable.ic_no_data, ResourceUtils.getString(
									attentionActivity.context, R.string.com_error_info_net_again),
									attentionActivity.errorRetryListener);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();

			// A parse error is handled like an unknown code: on refresh the list is cleared and
			// the network-error view with retry is shown.
			if (isRefresh) {
				attentionActivity.dataList = new ArrayList<FollowUser>();
				attentionActivity.adapter.setList(attentionActivity.dataList);
				attentionActivity.loadingView
						.showError(R.drawable.ic_no_data, ResourceUtils.getString(
								attentionActivity.context, R.string.com_error_info_net_again),
								attentionActivity.errorRetryListener);
			}
		}

		attentionActivity.refreshListView.onRefreshComplete();
	}

	@Override
	public final void onFailure() {
		updateEmptyView();
	}

	@Override
	public final void onRelogin() {
		updateEmptyView();
	}

	/**
	 * Shared by onFailure and onRelogin: on refresh, rows already shown stay visible with the
	 * loading view hidden, while a null or empty list gets the network-error view; an append
	 * changes nothing but the refresh state.
	 */
	private void updateEmptyView() {
		if (isRefresh()) {
			if (attentionActivity.dataList != null && attentionActivity.dataList.size() != 0) {
				attentionActivity.loadingView.hide();
			} else {
				attentionActivity.loadingView.showError(R.drawable.ic_no_data, ResourceUtils
						.getString(attentionActivity.context, R.string.com_error_info_net_again),
						attentionActivity.errorRetryListener);
			}
		}

		attentionActivity.refreshListView.onRefreshComplete();
	}
}
