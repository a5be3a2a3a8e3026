/*
 * Handles the server reply to deleting a selected service, and every callback path first hides the
 * fragment's loading view. A "success" result shows a toast, reloads this list through
 * loadServices and asks the host ApplyMyServiceActivity to refresh the unselected list. Any other
 * result goes through the login redirect check instead.
 */
package com.meldevex.woban.fragment;

import android.content.Context;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.activity.ApplyMyServiceActivity;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.util.LoginRedirect;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;
import com.lidroid.xutils.http.ResponseInfo;

import org.json.JSONObject;

final class OwnServiceDeleteCallback extends RequestCallback {

	final OwnServiceFragment owner;
	public OwnServiceDeleteCallback(OwnServiceFragment fragment, Context context, String tag) {
		super(context, tag);
		this.owner = fragment;
	}

	@Override
	public final void onResult(ResponseInfo response) {
		owner.loadingView.hide();
		String responseText = (String)response.result;
		try {
			JSONObject json = new JSONObject(responseText);
			String result = json.optString("result");
			// optString returns "" for a missing key, so a reply without a result field goes to
			// the else branch instead of throwing.
			if(result.equals("success")){
				ToastUtils.showToast(owner.context, ResourceUtils.getString(owner.context, R.string.MySettingActivity_delete_success), Toast.LENGTH_SHORT);
				owner.loadServices();
				((ApplyMyServiceActivity)owner.getActivity()).refreshUnOwnFragment();
			}else{
				// The failure toast appears only when redirectIfLoginRequired returns true for
				// this result.
				if(LoginRedirect.redirectIfLoginRequired(owner.activity, result)){
					ToastUtils.showShortToast(owner.activity, ResourceUtils.getString(owner.context, R.string.com_operation_fail));
				}
			}
		} catch (Exception e) {
			// Unparseable JSON, or a host that cannot be cast to ApplyMyServiceActivity, ends here
			// with the generic failure toast.
			ToastUtils.showShortToast(owner.activity, ResourceUtils.getString(owner.context, R.string.com_operation_fail));
			e.printStackTrace();
		}
	}

	@Override
	public final void onFailure() {
		owner.loadingView.hide();
		ToastUtils.showToast(owner.context, ResourceUtils.getString(owner.context, R.string.com_operation_fail), Toast.LENGTH_SHORT);
	}

	@Override
	public final void onRelogin() {
		owner.loadingView.hide();
	}
}
