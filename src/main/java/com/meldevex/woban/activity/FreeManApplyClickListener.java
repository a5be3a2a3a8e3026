/*
 * Handles clicks on the FreeManApply form. The avatar opens a picture picker and the root layout
 * hides the keyboard. The rule link opens a web page. The submit button checks the fields in a
 * fixed order and, if all pass, forwards the filled form to SelectServiceActivity. Checking stops
 * at the first failure and shows its toast, so a tap reports one error at most. The code reads the
 * activity's fields directly, including gender and imageUrl, which FreeManApplySexChangeListener
 * and FreeManApplyUploadCallback set.
 */
package com.meldevex.woban.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.util.ApiPreferences;
import com.meldevex.woban.util.IdCardValidator;
import com.meldevex.woban.util.InputMethodUtil;
import com.meldevex.woban.util.PictureSelectUtil;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;

final class FreeManApplyClickListener implements View.OnClickListener {
	FreeManApplyClickListener(FreeManApply activity) {
		this.activity = activity;
	}

	final FreeManApply activity;

	public final void onClick(android.view.View view) {
		// Read once per click. A language starting with "ko" skips the ID card check on submit and
		// adds a Korean parameter to the rule URL.
		String language = ResourceUtils.getLanguage();
		switch (view.getId()) {
		case R.id.rivIcon:
			PictureSelectUtil.showPictureDialog(activity.context);
			break;
		case R.id.button1:

			// Check order is head image, bank card length, bank card format, ID card, real name,
			// then gender.
			if (activity.localImagePath == null) {
				ToastUtils
						.showToast(activity.context, ResourceUtils
								.getString(
										activity.context,
										R.string.FeedbackActivity_Toast_image_head),
								Toast.LENGTH_SHORT);
			} else if (activity.bankCardEdit.length() < 10) {
				// length() counts the tab separators inserted by FreeManApplyTextWatcher, so the
				// 10-character minimum includes those tabs.
				ToastUtils
						.showToast(activity.context,
								ResourceUtils
										.getString(
												activity.context,
												R.string.FeedbackActivity_Toast_bank_card_empty),
								Toast.LENGTH_SHORT);
			} else if (!ResourceUtils.isBankCardValid(activity.bankCardEdit
					.getText().toString().replace("\t", ""))) {
				// The format check removes the tab separators before validating, e.g. "1234\t5678"
				// is checked as "12345678".
				ToastUtils
						.showToast(activity.context,
								ResourceUtils
										.getString(
												activity.context,
												R.string.FeedbackActivity_Toast_bank_card_format_error),
								Toast.LENGTH_SHORT);
			} else if (!TextUtils.isEmpty(language) && language.startsWith("ko")
					|| IdCardValidator.isValid(activity.idCardEdit.getText()
							.toString())) {

				// Reached when the language starts with "ko" or the ID card is valid. Because &&
				// binds before ||, a Korean language alone passes even if the ID card is invalid.
				if (ToastUtils.isBlank(activity.realNameEdit.getText()
						.toString())) {
					ToastUtils
							.showToast(activity.context,
									ResourceUtils
											.getString(
													activity.context,
													R.string.FeedbackActivity_Toast_name_empty),
									Toast.LENGTH_SHORT);
				} else if (ToastUtils.isBlank(activity.gender)) {
					ToastUtils
							.showToast(activity.context,
									ResourceUtils
											.getString(
													activity.context,
													R.string.FeedbackActivity_Toast_sex_empty),
									Toast.LENGTH_SHORT);
				} else {
					// Copies the fields into formData, including address and age, which are not
					// checked. The image saved is the uploaded imageUrl, not the local path.
					activity.formData.setUserNickName(activity.realNameEdit
							.getText().toString());
					activity.formData.setSex(activity.gender);
					activity.formData.setAddress(activity.homeAddressEdit
							.getText().toString());
					activity.formData.setIdCard(activity.idCardEdit
							.getText().toString());
					activity.formData.setBankCard(activity.bankCardEdit
							.getText().toString());
					activity.formData.setAge(activity.ageEdit
							.getText().toString());
					activity.formData.setHeadImg(activity.imageUrl);

					Intent intent1 = new Intent(activity.context,
							SelectServiceActivity.class);
					Bundle bundle = new Bundle();
					// The form travels as a Serializable under "freeBean" with "isfrom" set to
					// "0". The apply screen then finishes, so Back does not return to it.
					bundle.putSerializable("freeBean", activity.formData);
					intent1.putExtras(bundle);
					intent1.putExtra("isfrom", "0");
					activity.startActivity(intent1);
					activity.finish();
				}
			} else {
				ToastUtils.showToast(activity.context, ResourceUtils.getString(activity.context,
						R.string.FeedbackActivity_Toast_id_card_format_error),
						Toast.LENGTH_SHORT);
			}
			break;
		case R.id.mainlayout:
			InputMethodUtil.hideKeyboard(activity.mainLayout);
			break;
		case R.id.rule:

			Intent ruleIntent = new Intent(activity.context, WebViewActivity.class);
			ruleIntent.putExtra("title", activity.getString(R.string.com_free_man_rule));
			// Called before the static loadApiEndpoints. demandRule comes from the endpoints
			// stored by ApiPreferences.saveApiEndpoints, as the login callback does.
			ApiPreferences.getInstance(activity.context);
			String ruleUrl = ApiPreferences.loadApiEndpoints().demandRule;
			if (!TextUtils.isEmpty(language) && language.startsWith("ko")) {
				// Appended with "?", e.g. ".../rule" becomes ".../rule?lan=ko".
				ruleUrl += "?lan=ko";
			}

			ruleIntent.putExtra("url", ruleUrl);
			activity.startActivity(ruleIntent);

			break;

		default:
			break;
		}

	}
}
