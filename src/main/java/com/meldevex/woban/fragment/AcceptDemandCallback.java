/*
 * Handles the server reply to a request that accepts a nearby demand for NearbyDemandFragment.
 * Each outcome first hides the fragment's loading view. A reply whose JSON "code" is "200" shows a
 * success toast, opens MakeMoneyActivity and calls com.c.a.b_2.a with "order". Any other non-empty
 * code shows the server's "msg", and an empty code falls back to a generic failure toast.
 */
package com.meldevex.woban.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.activity.MakeMoneyActivity;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;

import org.json.JSONObject;

final class AcceptDemandCallback extends RequestCallback {

	final NearbyDemandFragment fragment;
	
	public AcceptDemandCallback(NearbyDemandFragment fragment, Context context, String tag) {
		super(context, tag);
		this.fragment = fragment;
	}

	@Override
	public void onResult(com.lidroid.xutils.http.ResponseInfo response) {
		// Hidden before parsing, so the spinner goes away even when the body turns out to be
		// malformed.
		fragment.loadingView.hide();
		String respponseStr = (String) response.result;
		String code = null;
		String msg = null;
		// If parsing throws, code stays null and the empty-code branch below shows the generic
		// failure toast.
		try {
			JSONObject object = new JSONObject(respponseStr);
			code = object.optString("code");
			msg = object.optString("msg");
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (!TextUtils.isEmpty(code)) {
			if (code.equals("200")) {
				ToastUtils.showToast(fragment.context, ResourceUtils.getString(fragment.context, R.string.com_accept_demand_success), Toast.LENGTH_SHORT);
				Intent intent = new Intent(fragment.context, MakeMoneyActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("page", 1);
				intent.putExtra("second_page", 0);
				fragment.startActivity(intent);
				com.c.a.b_2.a(fragment.context, "order");
			} else {
				// Only non-empty codes other than "200" reach here, and the message comes straight
				// from the reply's "msg" field.
				ToastUtils.showToast(fragment.context, msg, Toast.LENGTH_SHORT);
			}
		} else {
			ToastUtils.showToast(fragment.context, ResourceUtils.getString(fragment.context, R.string.com_operation_fail), Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onFailure() {
		fragment.loadingView.hide();
		ToastUtils.showToast(fragment.context, ResourceUtils.getString(fragment.context, R.string.com_operation_fail), Toast.LENGTH_SHORT);
	}

	@Override
	public void onRelogin() {
		// A re-login signal only hides the loading view and shows no toast.
		fragment.loadingView.hide();
	}
}
