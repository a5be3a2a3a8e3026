/*
 * Handles the server reply to completing a demand. It hides the loading view, reads code and msg
 * from the JSON body, then reloads on success or shows a toast otherwise. A network failure also
 * hides the loading view and shows a generic failure toast. A relogin only hides the loading view.
 */
package com.meldevex.woban.activity;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;
import com.stats.agent.Analytics;

import org.json.JSONObject;

final class DemandCompleteCallback extends RequestCallback {
	final DemandDetailActivity activity;

	public DemandCompleteCallback(DemandDetailActivity activity, Context context, String className) {
		super(context, className);
		this.activity = activity;
	}

	@Override
	public final void onResult(com.lidroid.xutils.http.ResponseInfo responseInfo) {
		activity.loadingView.hide();
		String result = (String) responseInfo.result;
		String code = null;
		String msg = null;
		// A body that is not JSON leaves code null, which falls through to the generic failure
		// toast below.
		try {
			JSONObject jsonObject = new JSONObject(result);
			code = jsonObject.optString("code");
			msg = jsonObject.optString("msg");
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (!TextUtils.isEmpty(code)) {
			// Code "0" means success: the demand is reloaded so the screen shows its new status,
			// and a "completed" event is recorded.
			if (code.equals("0")) {
				ToastUtils.showToast(activity.context, ResourceUtils.getString(activity.context, R.string.com_execute_over), Toast.LENGTH_SHORT);
				activity.loadDemand();
				Analytics.onEvent(activity.context, "completed");
			} else {
				// Any other non-empty code shows the server's msg, which optString returns as an
				// empty string when the key is absent.
				ToastUtils.showToast(activity.context, msg, Toast.LENGTH_SHORT);
			}
		} else {
			ToastUtils.showToast(activity.context, ResourceUtils.getString(activity.context, R.string.com_operation_fail), Toast.LENGTH_SHORT);
		}
	}

	@Override
	public final void onFailure() {
		activity.loadingView.hide();
		ToastUtils.showToast(activity.context, ResourceUtils.getString(activity.context, R.string.com_operation_fail), Toast.LENGTH_SHORT);
	}

	@Override
	public final void onRelogin() {
		activity.loadingView.hide();
	}

}
