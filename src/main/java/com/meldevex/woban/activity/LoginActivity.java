/*
 * Login screen. It pre-fills the username saved under "loginname", sends TimerService the
 * stop-timer action, and routes login, register, forgot-password and background taps through one
 * LoginClickListener. login hashes the password with Md5Util before sending the request, whose
 * result goes to LoginRequestCallback. The back key opens an ExitDialog instead of closing the
 * screen.
 */
package com.meldevex.woban.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.input.MaxLengthWatcher;
import com.meldevex.woban.net.RequestState;
import com.meldevex.woban.service.TimerService;
import com.meldevex.woban.util.Md5Util;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ServerApi;
import com.meldevex.woban.util.ToastUtils;
import com.meldevex.woban.widget.ExitDialog;
import com.meldevex.woban.widget.LoadingView;
import com.meldevex.woban.widget.TitleView;

public class LoginActivity extends BaseActivityWithoutFragment {
	private Button loginButton;
	private Button registerButton;
	private TextView forgetPasswordView;
	private TitleView titleView;
	LoadingView loadingView;
	private ExitDialog exitDialog;
	RelativeLayout mainLayout;
    /**
     * One instance serves the register button, the login button, the forgot-password text and the
     * background layout.
     */
    View.OnClickListener clickListener = new LoginClickListener(this);
	EditText nameEdit;
	EditText pwdEdit;
	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.activity_login);
		pendingFlag = false;
		loadingView = (LoadingView) findViewById(R.id.mLoadingView);
		titleView = ((TitleView) findViewById(R.id.mTitleView));
		registerButton = ((Button) findViewById(R.id.btn_register));
		loginButton = ((Button) findViewById(R.id.button1));
		forgetPasswordView = ((TextView) findViewById(R.id.btn_forget_password));
		nameEdit = ((EditText) findViewById(R.id.etName));
		pwdEdit = ((EditText) findViewById(R.id.etPwd));
		mainLayout = ((RelativeLayout) findViewById(R.id.mainlayout));
        registerButton.setOnClickListener(clickListener);
        loginButton.setOnClickListener(clickListener);
		forgetPasswordView.setOnClickListener(clickListener);
		mainLayout.setOnClickListener(clickListener);
		// Only the password field gets a MaxLengthWatcher, with a limit of 18; the name field has
		// none.
		pwdEdit.addTextChangedListener(new MaxLengthWatcher(this.context, 18, pwdEdit));
		titleView.setTitle(ResourceUtils.getString(this.context, R.string.com_login));
		String username  = context.getSharedPreferences("loginname", 0)
		.getString("username", "");
		// A blank saved name leaves the name field untouched.
		if (!ToastUtils.isBlank(username))
			nameEdit.setText(username);
		// Each time onCreate runs, TimerService is started with the "com.meldevex.action" extra
		// set to "com.meldevex.stoptimer".
		Intent intent = new Intent(this, TimerService.class);
		intent.putExtra("com.meldevex.action", "com.meldevex.stoptimer");
		startService(intent);
	}

	/**
	 * The password is encrypted once. The same encrypted value goes to both ServerApi.login and
	 * LoginRequestCallback, and the plain text is passed to neither. On NO_NET the loading view is
	 * hidden and a network-check toast is shown.
	 */
	static void login(LoginActivity activity, String username, String password) {
		activity.loadingView.showLoading();
		String encryptedPassword = Md5Util.md5Hex(password);
		LoginRequestCallback resultCallback = new LoginRequestCallback(activity,
				activity.activityInstance.getApplicationContext(), "LoginActivity_login", username, encryptedPassword);
		RequestState resState = ServerApi.login(activity.context, username, encryptedPassword, resultCallback);
		if (RequestState.NO_NET.equals(resState)) {
			activity.loadingView.hide();
			ToastUtils.showToast(activity.context, ResourceUtils.getString(activity.context, R.string.com_net_check), Toast.LENGTH_SHORT);
		}
	}

	/**
	 * super.onBackPressed is not called, so the back key alone never finishes this screen; what
	 * follows is up to LoginActivityCallback.
	 */
	public void onBackPressed() {
		exitDialog = new ExitDialog(context, new LoginActivityCallback(this));
		exitDialog.show();
	}
}
