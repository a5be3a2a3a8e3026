/*
 * Entry screen that checks for an app update and then either logs in automatically or routes to
 * the login or welcome screens. onCreate runs checkUpdate, which shows a network error with a
 * retry listener when no connection exists, and CheckUpdateCallback receives the version result.
 * autoLogin runs when a child activity returns result code 20 and uses the username and password
 * saved under "loginname".
 */
package com.meldevex.woban.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.meldevex.woban.R;
import com.meldevex.woban.net.RequestState;
import com.meldevex.woban.util.HttpClient;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ServerApi;
import com.meldevex.woban.widget.LoadingView;
import com.testin.agent.TestinAgent;

public class FirstPageActivity extends BaseActivityWithoutFragment {
	LoadingView loadingView;

	/**
	 * This flag is cleared in onDestroy, so a checkUpdate call made after that sends no version
	 * request.
	 */
	private boolean checkUpdateEnabled = true;

	View.OnClickListener retryListener = new FirstPageRefreshListener(this);
	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		TestinAgent.init(this);
		setContentView(R.layout.activity_first_page);
		pendingFlag = false;
		loadingView = (LoadingView) findViewById(R.id.mLoadingView);
		checkUpdate();
		com.c.a.b_2.a();
		com.c.a.b_2.c(this);
	}

	final void checkUpdate() {
		// The network is checked twice. A failed check here and a NO_NET result from checkVersion
		// both lead to the same error view with the retry listener.
		if (HttpClient.isNetworkAvailable(this)) {
			Context context = getApplicationContext();

			loadingView.showLoading();
			if (this.checkUpdateEnabled) {
				RequestState state = ServerApi.checkVersion(context, new CheckUpdateCallback(this,
								this.activityInstance.getApplicationContext(),
						"FirstPageActivity_checkUpdate"));
				if (RequestState.NO_NET.equals(state))
					loadingView.showError(R.drawable.view_loading_error, ResourceUtils
							.getString(this.context, R.string.com_error_info_net_error), retryListener);
			}
		} else {
			loadingView.showError(R.drawable.view_loading_error, ResourceUtils.getString(this.context, R.string.com_error_info_net_error), retryListener);
		}
	}

	protected void onActivityResult(int paramInt1, int paramInt2,
			Intent paramIntent) {
		// Only result code 20 triggers autoLogin; any other code goes straight to the superclass.
		if (20 == paramInt2)
			autoLogin();
		super.onActivityResult(paramInt1, paramInt2, paramIntent);
	}
	
	final void autoLogin() {
		// Missing keys default to "", so a username or password that was never saved counts as
		// empty.
		String username  = context.getSharedPreferences("loginname", 0)
		.getString("username", "");
		String password = context
		.getSharedPreferences("loginname", 0).getString("password", "");
		// With both values present, a login request is sent. Otherwise the current version code is
		// compared with the saved one: equal values open LoginActivity, and different values open
		// WelcomeActivity1 with extra "funtion_page" set to "1".
		if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password))
		{
			loadingView.showLoading();
			LoginCallback resultCallback1 = new LoginCallback(this,
					activityInstance.getApplicationContext(),"FirstPageActivity_login", username, password);
			// The stored password is sent exactly as it was saved, with no hashing in this method.
			RequestState	resState = ServerApi.login(context, username,password, resultCallback1);
			if (RequestState.NO_NET.equals(resState))
				loadingView.hide();			
		} else {
			String currentVersion = String
					.valueOf(ResourceUtils.getVersionCode(context));
			String firstUseVersion = ResourceUtils.getSavedVersion(context);
			if (currentVersion.equals(firstUseVersion)) {
				startActivity(new Intent(FirstPageActivity.this,
						LoginActivity.class));
				finish();
			} else {
				intent = new Intent(context, WelcomeActivity1.class);
				intent.putExtra("funtion_page", "1");
				startActivity(intent);
				this.activityInstance.finish();
			}
		}
	}

	protected void onDestroy() {
		super.onDestroy();
		checkUpdateEnabled = false;
	}
}
