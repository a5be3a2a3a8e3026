/*
 * Handles the reply to an action sent from the undone-services page, not a list load. A code of
 * 200 confirms with a toast, opens MakeMoneyActivity on page 1 and sub-page 1, and records a
 * "completed" analytics event; any other code shows the server's msg. Every callback first hides
 * the loading view.
 */
package com.meldevex.woban.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.analytics.agent.Analytics;
import com.meldevex.woban.R;
import com.meldevex.woban.activity.MakeMoneyActivity;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;
import com.lidroid.xutils.http.ResponseInfo;

import org.json.JSONObject;

final class UndoneResponseHandler extends RequestCallback {
	final MyServiceUndoneFragment fragment;

	public UndoneResponseHandler(MyServiceUndoneFragment myServiceUndoneFragment, Context context,
			String requestKey) {
		super(context, requestKey);
		fragment = myServiceUndoneFragment;
	}

	@Override
	public final void onResult(ResponseInfo responseInfo) {
		this.fragment.loadingView.hide();
		JSONObject jsonObject;
		String rescode = null;
		String resmsg = null;
		String jsonString = (String)responseInfo.result;
		// Parse errors are only logged, which leaves rescode null so the generic failure toast
		// below is shown.
		try {
			jsonObject = new JSONObject(jsonString);
			rescode = jsonObject.optString("code");
			resmsg = jsonObject.optString("msg");
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (!TextUtils.isEmpty(rescode)) {
			if (rescode.equals("200")) {
				ToastUtils.showToast(fragment.context, ResourceUtils
						.getString(fragment.context, R.string.com_execute_over), Toast.LENGTH_SHORT);
				Intent intent = new Intent(fragment.context,
						MakeMoneyActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("page", 1);
				intent.putExtra("second_page", 1);
				fragment.startActivity(intent);
				Analytics.onEvent(fragment.context, "completed");
			} else {
				ToastUtils.showToast(fragment.context, resmsg, Toast.LENGTH_SHORT);
			}
		} else {
			ToastUtils.showToast(fragment.context, ResourceUtils.getString(fragment.context,
					R.string.com_operation_fail), Toast.LENGTH_SHORT);
		}
	}

	@Override
	public final void onFailure() {
		this.fragment.loadingView.hide();
		ToastUtils.showToast(fragment.context, ResourceUtils.getString(fragment.context,
				R.string.com_operation_fail), Toast.LENGTH_SHORT);
	}

	@Override
	public final void onRelogin() {
		this.fragment.loadingView.hide();
	}
}
