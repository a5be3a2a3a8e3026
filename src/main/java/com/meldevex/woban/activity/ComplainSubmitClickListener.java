/*
 * Validates the complaint form before sending it: demand and service ids must be present, content
 * and phone must not be blank, and the phone must match a number pattern. Checks run in that
 * order; the first failure shows its toast and stops, and only a fully valid form reaches
 * submitComplain.
 */
package com.meldevex.woban.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;

final class ComplainSubmitClickListener implements View.OnClickListener {
	final ComplainActivity activity;

	ComplainSubmitClickListener(ComplainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		String content = this.activity.contentEdit.getText().toString();
		String tel = this.activity.telEdit.getText().toString();
		if ((TextUtils.isEmpty(this.activity.demandId)) || (TextUtils.isEmpty(this.activity.serviceId))) {
			ToastUtils.showToast(this.activity.context, ResourceUtils.getString(this.activity.context, R.string.com_parameters_error), Toast.LENGTH_SHORT);
			return;
		}
		if ((TextUtils.isEmpty(content)) || (content.trim().length() == 0)) {
			ToastUtils.showToast(this.activity.context,
					ResourceUtils.getString(this.activity.context, R.string.ComplainActivity_mTitleView_Parameter_Content_Empty), Toast.LENGTH_SHORT);
			return;
		}
		if ((TextUtils.isEmpty(tel)) || (tel.trim().length() == 0)) {
			ToastUtils.showToast(this.activity.context,
					ResourceUtils.getString(this.activity.context, R.string.ComplainActivity_mTitleView_Parameter_phone_Empty), Toast.LENGTH_SHORT);
			return;
		}
		// The whole string must match: 11 digits such as 13812345678, 7 or 8 digits, or a 3-4
		// digit area code and hyphen before 7-8 digits, optionally ending in a hyphen and 1-4
		// extension digits, e.g. 010-12345678-123. tel is not trimmed, so surrounding spaces fail.
		if (!tel.matches("((\\d{11})|^((\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1})|(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1}))$)")) {
			ToastUtils.showToast(this.activity.context, ResourceUtils.getString(this.activity.context, R.string.ComplainActivity_mTitleView_Parameter_true_tel_number),
					Toast.LENGTH_SHORT);
			return;
		}
		ComplainActivity.submitComplain(this.activity, this.activity.demandId, this.activity.serviceId, content, tel);
	}
}
