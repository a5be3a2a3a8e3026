/*
 * Handles the server reply to issuing a demand from the detail screen. The raw body is stored in
 * activity.stringArg. Success needs query run number "1" and a non-empty demand.demand_id; it then
 * opens MainActivity on the new demand and finishes this screen. Any other reply shows an
 * issue-failure toast. A network failure or a relogin goes to the activity's onIssueFailed.
 */
package com.meldevex.woban.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.model.QueryResult;
import com.meldevex.woban.util.ToastUtils;
import com.stats.agent.Analytics;

import org.json.JSONObject;

final class DemandIssueCallback extends RequestCallback {
	final DemandDetailActivity activity;

	public DemandIssueCallback(DemandDetailActivity activity, Context context, String className) {
		super(context, className);
		this.activity = activity;
	}

	@Override
	public final void onResult(com.lidroid.xutils.http.ResponseInfo responseInfo) {
		activity.stringArg = (String) responseInfo.result;
		activity.loadingView.hide();
		if (activity.stringArg != null) {
			// A missing "demand" object makes optString throw inside the try below and leaves
			// demandId null, which counts as failure even when the run number is "1".
			QueryResult queryResult = QueryResult.parse(activity.stringArg);
			String demandId = null;
			try {
				JSONObject jSONObject = new JSONObject(activity.stringArg);
				JSONObject demand = jSONObject.optJSONObject("demand");
				demandId = demand.optString("demand_id");
			}catch (Exception e) {
				e.printStackTrace();
			}
			if (queryResult.runNumber.equals("1")&&!TextUtils.isEmpty(demandId)) {
				ToastUtils.showToast(activity.context, activity.getString(R.string.com_issue_success), Toast.LENGTH_SHORT);
				// MainActivity opens on page 1 and second_page 0 with the new demand id. The
				// detail instance is then finished, so it is not left behind in the back stack.
				Intent intent = new Intent(activity.context, MainActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("page", 1);
				intent.putExtra("demand_id", demandId);
				intent.putExtra("second_page", 0);
				activity.startActivity(intent);
				activity.activityInstance.finish();
				Analytics.onEvent(activity.context, "requirements");
			} else {
				ToastUtils.showToast(activity.context, activity.getString(R.string.com_issue_fail), Toast.LENGTH_SHORT);
			}
		} else {
			ToastUtils.showToast(activity.context, activity.getString(R.string.com_issue_fail), Toast.LENGTH_SHORT);
		}
	}

	@Override
	public final void onFailure() {
		DemandDetailActivity.onIssueFailed(activity);
	}

	@Override
	public final void onRelogin() {
		DemandDetailActivity.onIssueFailed(activity);
	}

}
