/*
 * Click handler shared by the main layout and the verification code button on the RestartPassWord
 * screen, told apart by view id.
 */
package com.meldevex.woban.activity;

import android.view.View;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.util.InputMethodUtil;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;

final class VerifyCodeClickListener implements View.OnClickListener {

    final RestartPassWord activity;

    VerifyCodeClickListener(RestartPassWord activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mainlayout:
                // Tapping the background only hides the soft keyboard.
                InputMethodUtil.hideKeyboard(activity.mainLayout);
                break;
            case R.id.vcode_button:
                // The phone number is trimmed and stored on the activity before the checks, so a
                // blank or badly formed number only produces a toast and sends no request.
                activity.phone = activity.phoneEdit.getText().toString().trim();
                if (ToastUtils.isBlank(activity.phone)) {
                    ToastUtils.showToast(activity.context, ResourceUtils.getString(activity.context,
                                    R.string.com_phone_number_null), Toast.LENGTH_SHORT);
                } else {
                    if (!ResourceUtils.isPhoneNumber(activity.phone)) {
                        ToastUtils.showToast(activity.context, ResourceUtils
                                .getString(activity.context, R.string.com_phone_number_istrue), Toast.LENGTH_SHORT);
                    } else {
                        // The button shows 60 and loses its listener before the request is sent,
                        // so repeated taps cannot send more requests. ResendCountdownRunnable
                        // first runs one second later, counts down, and reattaches the listener
                        // when it ends.
                        activity.verifyCodeButton.setText("60");
                        activity.verifyCodeButton.setOnClickListener(null);
                        activity.handler.postDelayed(activity.countdownRunnable, 1000L);
                        activity.requestVerifyCode(activity.phone);
                    }
                }
                break;

        }
    }
}
