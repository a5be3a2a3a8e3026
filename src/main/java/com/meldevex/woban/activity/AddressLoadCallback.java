/*
 * Fills CommonAddressActivity's address list from the server reply. On run_number "1" each string
 * in address.item is parsed with parseAddress, appended and handed to the adapter. On "3" the
 * loading view is only hidden. Any other code or a parse error shows an error view whose retry
 * listener calls initData again.
 */
package com.meldevex.woban.activity;

import android.content.Context;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;
import com.lidroid.xutils.http.ResponseInfo;

import org.json.JSONArray;
import org.json.JSONObject;

final class AddressLoadCallback extends RequestCallback {
	final CommonAddressActivity activity;

	public AddressLoadCallback(CommonAddressActivity activity, Context context, String tag) {
		super(context, tag);
		this.activity = activity;
	}

	@Override
	public final void onResult(ResponseInfo response) {
		this.activity.loadingView.hide();
		String result = (String) response.result;
		try {
			JSONObject jo = new JSONObject(result);
			String run_number = jo.optJSONObject("query").optString("run_number");
			if (run_number.equals("1")) {
				// item is itself a JSON array held as a string, so it is read with getString and
				// parsed a second time; getString throws when it is missing, which lands in the
				// catch.
				String item = jo.optJSONObject("address").getString("item");
				JSONArray ja = new JSONArray(item);
				for (int i = 0; i < ja.length(); i++) {
					// Items are appended to whatever the list already holds; nothing is cleared
					// first.
					this.activity.addresses.add(CommonAddressActivity.parseAddress(ja.optString(i)));
				}
			}
			if (run_number.equals("1")) {
				this.activity.adapter.setItems(this.activity.addresses);
			} else if (!"3".equals(run_number)) {
				this.activity.loadingView.showError(R.drawable.view_loading_error,
						ResourceUtils.getString(this.activity.context, R.string.com_error_info_net_error), new RetryLoadClickListener(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
			this.activity.loadingView.showError(R.drawable.view_loading_error,
					ResourceUtils.getString(this.activity.context, R.string.com_error_info_net_error), new RetryLoadErrorClickListener(this));
		}
	}

	@Override
	public final void onFailure() {
		this.activity.loadingView.hide();
		ToastUtils.showToast(this.activity.context, ResourceUtils.getString(this.activity.context, R.string.com_operation_fail), Toast.LENGTH_SHORT);
	}

	@Override
	public final void onRelogin() {
		this.activity.loadingView.hide();
	}
}
