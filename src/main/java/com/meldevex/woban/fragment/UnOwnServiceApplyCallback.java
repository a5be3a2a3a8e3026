/*
 * Handles the reply to applying for a service. On "success" the item at the tagged row is removed
 * from the fragment's list and the adapter is reset to that list. The host ApplyMyServiceActivity
 * then updates its button text and refreshes the selected list. Any other result, or any
 * exception, shows the apply-failure toast.
 */
package com.meldevex.woban.fragment;

import android.content.Context;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.activity.ApplyMyServiceActivity;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;
import com.lidroid.xutils.http.ResponseInfo;

import org.json.JSONObject;

final class UnOwnServiceApplyCallback extends RequestCallback {

	final UnOwnServiceFragment owner;
	public UnOwnServiceApplyCallback(UnOwnServiceFragment fragment, Context context, String tag) {
		super(context, tag);
		this.owner = fragment;
	}

	@Override
	public final void onResult(ResponseInfo response) {
		owner.loadingView.hide();
		String responseText = (String)response.result;

		int position = 0;
		// The row index comes from the request tag. Without an Integer tag, row 0 is used.
		if (this.getTag() != null && this.getTag() instanceof Integer) {
			position = ((Integer) this.getTag()).intValue();
		}
		try {

			JSONObject json = new JSONObject(responseText);
			String result = json.optString("result");
			if(result.equals("success")){
				ToastUtils.showShortToast(owner.activity, ResourceUtils.getString(owner.context, R.string.com_apply_success));
				// remove(int) takes the index overload, so position 2 drops the third service.
				owner.services.remove(position);
				owner.adapter.setItems(owner.services);
				
				((ApplyMyServiceActivity)owner.getActivity()).updateRightButtonText();
				((ApplyMyServiceActivity)owner.getActivity()).refreshOwnFragment();
				
			}else{
				ToastUtils.showShortToast(owner.activity, ResourceUtils.getString(owner.context, R.string.com_apply_fail));
			}

		} catch (Exception e) {
			ToastUtils.showShortToast(owner.activity, ResourceUtils.getString(owner.context, R.string.com_apply_fail));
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
