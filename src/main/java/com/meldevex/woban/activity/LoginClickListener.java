/*
 * Dispatches clicks on the login screen. The login button checks that username and password are
 * non-empty and then calls LoginActivity.login. Other buttons open password reset or registration,
 * and the root layout hides the keyboard.
 */
package com.meldevex.woban.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.util.InputMethodUtil;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;

final class LoginClickListener implements View.OnClickListener {
	LoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	final LoginActivity activity;

	public final void onClick(android.view.View view) {

		switch (view.getId()) {
		case R.id.button1:
			String username = activity.nameEdit.getText().toString();
			String password = activity.pwdEdit.getText().toString();
			// Username is checked first, so if both fields are empty only the username toast
			// appears. Neither value is trimmed, so spaces alone pass.
			if (TextUtils.isEmpty(username)) {
				ToastUtils.showToast(activity.context, ResourceUtils.getString(activity.context, R.string.LoginActivity_username_empty),
						Toast.LENGTH_SHORT);
			} else if (TextUtils.isEmpty(password)) {
				ToastUtils.showToast(activity.context, ResourceUtils.getString(activity.context, R.string.LoginActivity_password_empty),
						Toast.LENGTH_SHORT);
			} else {
				// The keyboard is hidden before the login request starts.
				InputMethodUtil.hideKeyboard(activity.mainLayout);
				LoginActivity.login(activity, username, password);
			}
			break;
		case R.id.btn_forget_password:
			Intent intent = new Intent(activity.context, RestartPassWord.class);
			activity.startActivity(intent);
			break;
		case R.id.btn_register:
			Intent intent1 = new Intent(activity.context, RegisterDtailActivity.class);
			// Registration is opened with "isFrom" set to "0".
			intent1.putExtra("isFrom", "0");
			activity.startActivity(intent1);
			break;
		case R.id.mainlayout:
			InputMethodUtil.hideKeyboard(activity.mainLayout);
			break;
		default:
			break;
		}
	}
}
