/*
 * Turns the server's answer to a demand release into navigation or a retry. It reads the new
 * demand id from the reply's "demand" object, then checks the run number. On success it hides the
 * loading view, shows a toast, opens MainActivity carrying that id, finishes the release screen
 * and logs the "requirements" event. A rejected reply, a network failure and a relogin all go to
 * the same failure path.
 */
package com.meldevex.woban.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.model.QueryResult;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.util.ToastUtils;
import com.stats.agent.Analytics;

import org.json.JSONObject;

/**
 * Handles the demand-release reply of NewDemandActivity. Success needs run number "1" and a
 * non-empty demand id; it opens MainActivity on the new demand. Anything else lets the user
 * submit again.
 */
final class DemandReleaseCallback extends RequestCallback {
	final NewDemandActivity activity;

	public DemandReleaseCallback(NewDemandActivity activity, Context context, String className) {
		super(context, className);
		this.activity = activity;
	}

	@Override
	public final void onResult(com.lidroid.xutils.http.ResponseInfo responseInfo) {
		String response = (String) responseInfo.result;
		String demandId = null;
		try {
			// 解析新的需求ID
			demandId = new JSONObject(response).optJSONObject("demand").optString("demand_id");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// All three conditions must hold; a null or empty demandId counts as a failure even when
		// the run number is "1".
		if (response != null && QueryResult.parse(response).runNumber.equals("1")
				&& !TextUtils.isEmpty(demandId)) {
			activity.loadingView.hide();
			ToastUtils.showToast(activity.context, activity.getString(R.string.com_issue_success), Toast.LENGTH_SHORT);
			Intent intent = new Intent(activity.context, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("page", 1);
			intent.putExtra("demand_id", demandId);
			intent.putExtra("second_page", 0);
			activity.startActivity(intent);
			activity.activityInstance.finish();
			Analytics.onEvent(activity.context, "requirements");
		} else {
			NewDemandActivity.onSubmitFailed(activity);
		}
	}

	@Override
	public final void onFailure() {
		// Network failures reuse the rejected-reply path, so the user can submit again.
		NewDemandActivity.onSubmitFailed(activity);
	}

	@Override
	public final void onRelogin() {
		// A relogin request also abandons this submission through onSubmitFailed.
		NewDemandActivity.onSubmitFailed(activity);
	}
}
