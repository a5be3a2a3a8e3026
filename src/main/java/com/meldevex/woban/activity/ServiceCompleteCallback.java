/*
 * Handles the reply to a request sent from MyServiceUndoneForChatActivity by reading the top-level
 * "code" and "msg" fields rather than query.run_number. Code "200" toasts the execute-over
 * message, opens MakeMoneyActivity with page 1 and second_page 1 in a new task, and calls b_2.a
 * with "completed". Any other non-empty code shows the server's msg as the toast. An empty or
 * missing code, including a body that fails to parse, toasts operation-failed, and so does a
 * transport failure.
 */
package com.meldevex.woban.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;
import com.c.a.b_2;
import com.lidroid.xutils.http.ResponseInfo;

import org.json.JSONObject;

final class ServiceCompleteCallback extends RequestCallback {
	final MyServiceUndoneForChatActivity serviceUndoneActivity;

	public ServiceCompleteCallback(
			MyServiceUndoneForChatActivity serviceUndoneActivity,
			Context context, String who) {
		super(context, who);
		this.serviceUndoneActivity = serviceUndoneActivity;
	}

	@Override
	public final void onResult(ResponseInfo responseInfo) {
		serviceUndoneActivity.loadingView.hide();

		final String resultStr = (String) responseInfo.result;

		// code starts as null so that a parse failure falls through to the operation-failed
		// branch; a missing field parses to an empty string and lands there too.
		String code = null;
		String msg;
		try {
			JSONObject jsonObject = new JSONObject(resultStr);
			code = jsonObject.optString("code");
			msg = jsonObject.optString("msg");
		} catch (Exception e) {
			e.printStackTrace();
			msg = null;
		}

		if (!TextUtils.isEmpty(code)) {
			if (code.equals("200")) {
				ToastUtils
						.showToast(serviceUndoneActivity.context,
								ResourceUtils
										.getString(
												serviceUndoneActivity.context,
												R.string.com_execute_over),
								Toast.LENGTH_SHORT);
				Intent intent = new Intent(serviceUndoneActivity.context,
						MakeMoneyActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("page", 1);
				intent.putExtra("second_page", 1);
				serviceUndoneActivity.startActivity(intent);
				b_2.a(serviceUndoneActivity.context,
						"completed");
			} else {
				// The server's own msg text is shown unchanged as the toast.
				ToastUtils.showToast(serviceUndoneActivity.context, msg,
						Toast.LENGTH_SHORT);
			}
		} else {
			ToastUtils
					.showToast(serviceUndoneActivity.context,
							ResourceUtils
									.getString(
											serviceUndoneActivity.context,
											R.string.com_operation_fail),
							Toast.LENGTH_SHORT);
		}
	}

	@Override
	public final void onFailure() {
		serviceUndoneActivity.loadingView.hide();

		ToastUtils
				.showToast(serviceUndoneActivity.context,
						ResourceUtils.getString(serviceUndoneActivity.context,
								R.string.com_operation_fail),
						Toast.LENGTH_SHORT);
	}

	/**
	 * Relogin only hides the loading view, with no toast.
	 */
	@Override
	public final void onRelogin() {
		serviceUndoneActivity.loadingView.hide();
	}
}
