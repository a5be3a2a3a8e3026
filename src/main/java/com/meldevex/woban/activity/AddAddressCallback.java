/*
 * Handles the server reply after CommonAddressActivity sends its address list, reading
 * query.run_number from the JSON body. On "1" it posts AddAddressRunnable to the UI thread to
 * store the region parts and refresh the list. Network failure, relogin and any parse error all
 * hide the loading view and show the network error toast.
 */
package com.meldevex.woban.activity;

import android.content.Context;

import com.meldevex.woban.R;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.util.LoginRedirect;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;
import com.lidroid.xutils.http.ResponseInfo;

import org.json.JSONObject;

final class AddAddressCallback extends RequestCallback {
	final CommonAddressActivity activity;

	public AddAddressCallback(CommonAddressActivity activity, Context context, String tag) {
		super(context, tag);
		this.activity = activity;
	}

	@Override
	public final void onResult(ResponseInfo response) {
		String result = (String) response.result;
		try {
			String run_number = new JSONObject(result).optJSONObject("query").optString("run_number");
			// The loading view is hidden only after run_number was read; if parsing throws first,
			// showError hides it instead.
			this.activity.loadingView.hide();
			if (run_number.equals("1")) {
				this.activity.runOnUiThread(new AddAddressRunnable(this));
			} else if (LoginRedirect.redirectIfLoginRequired(this.activity.activityInstance, run_number)) {
				ToastUtils.showShortToast(this.activity.activityInstance, ResourceUtils.getString(this.activity.context, R.string.CommonAddressActivity_Toast_add_address_again));
			}
		} catch (Exception e) {
			e.printStackTrace();
			showError();
		}
	}

	@Override
	public final void onFailure() {
		showError();
	}

	@Override
	public final void onRelogin() {
		showError();
	}

	private void showError() {
		this.activity.loadingView.hide();
		ToastUtils.showShortToast(this.activity.activityInstance, ResourceUtils.getString(this.activity.context, R.string.com_error_info_net_error));
	}
}
