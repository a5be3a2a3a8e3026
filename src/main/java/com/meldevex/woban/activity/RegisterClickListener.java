/*
 * Single click handler for the registration screen, switched on view id. It opens and confirms the
 * city picker, copying province and city ids and names into the activity. It also submits through
 * validateInput, hides the keyboard, starts the verify-code countdown and request, and opens the
 * terms page in a WebViewActivity. RegisterCountdownTask continues the countdown through the
 * activity's handler and countdownRunnable.
 */
package com.meldevex.woban.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.util.InputMethodUtil;
import com.meldevex.woban.util.KeyboardUtil;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;

final class RegisterClickListener implements View.OnClickListener {
  final RegisterDtailActivity activity;

  RegisterClickListener(RegisterDtailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    switch (v.getId()) {
      case R.id.city_text:
        KeyboardUtil.hideKeyboard(activity.activityInstance);
        // The city panel and the submit button are shown in turn, so the picker never appears next
        // to submit. Confirming in city_sure_btn reverses the swap.
        activity.cityLayout.setVisibility(View.VISIBLE);
        activity.submitButton.setVisibility(View.GONE);
        return;
      case R.id.city_sure_btn:
        activity.cityLayout.setVisibility(View.GONE);
        activity.submitButton.setVisibility(View.VISIBLE);
        activity.provinceId = activity.cityPicker.getProvince_id();
        activity.cityId = activity.cityPicker.getCity_id();
        activity.provinceName = activity.cityPicker.getProvince_name();
        activity.cityName = activity.cityPicker.getCity_name();
        activity.cityText.setText(activity.cityPicker.getCity_string());
        return;
      case R.id.button1:
        activity.validateInput();
        return;
      case R.id.mainlayout:
        InputMethodUtil.hideKeyboard(activity.mainLayout);
        return;
      case R.id.vcode_button:
        activity.phone = activity.phoneEdit.getText().toString().trim();
        // A blank number and a number that fails isPhoneNumber each only show a toast; neither
        // starts the countdown or sends a request.
        if (ToastUtils.isBlank(activity.phone)) {
          ToastUtils.showToast(activity.context,
              ResourceUtils.getString(activity.context,
                  R.string.com_phone_number_null), Toast.LENGTH_SHORT);
          return;
        } else if (ResourceUtils.isPhoneNumber(activity.phone)) {
          // The button starts at "60" and loses its listener so it cannot be tapped again.
          // RegisterCountdownTask reattaches clickListener once the count reaches 0.
          activity.verifyCodeButton.setText("60");
          activity.verifyCodeButton.setOnClickListener(null);
          activity.handler.postDelayed(activity.countdownRunnable, 1000);
          activity.requestVerifyCode(activity.phone);
          return;
        } else {
          ToastUtils.showToast(activity.context,
              ResourceUtils.getString(activity.context,
                  R.string.com_phone_number_istrue), Toast.LENGTH_SHORT);
          return;
        }
      case R.id.rule:
        // The title and the URL are passed as the "title" and "url" extras that the
        // WebViewActivity receives.
        Intent intent = new Intent(activity.context, WebViewActivity.class);
        intent.putExtra("title", activity.getString(R.string.com_user_rule_normal));
        String url = "http://www.site.example/backend/custom/demandTerms.php";
        String language = ResourceUtils.getLanguage();
        // Korean users get the Korean version of the terms page
        if (!TextUtils.isEmpty(language) && language.startsWith("ko")) {
          url = new StringBuilder(String.valueOf(url)).append("?lan=ko").toString();
        }
        intent.putExtra("url", url);
        activity.startActivity(intent);
        return;
      default:
        return;
    }
  }
}
