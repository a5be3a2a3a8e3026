/*
 * Lets the user change their password. onCreate wires the back and save title buttons and caps
 * each of the three password fields at 18 characters. updatePassword hashes the old and new
 * passwords, adds the stored user key, user id and username to the common request parameters, and
 * posts them through RequestManager. The reply is handled by ChangePasswordCallback, and only the
 * no-network case is handled inline by hiding the loading view.
 */
package com.meldevex.woban.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.meldevex.woban.R;
import com.meldevex.woban.input.MaxLengthWatcher;
import com.meldevex.woban.net.RequestManager;
import com.meldevex.woban.net.RequestState;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.Md5Util;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.widget.LoadingView;
import com.meldevex.woban.widget.TitleView;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class ChangPassWordActivity extends BaseActivityWithoutFragment
{
		
	private TitleView titleView;
	EditText oldPasswordEdit;
	EditText newPasswordEdit;
	EditText rePasswordEdit;
	String oldPassword;
	String newPassword;
	
	
	LoadingView loadingView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	 
	    setContentView(R.layout.activity_chang_password);
	    pendingFlag = false;

	    titleView = (TitleView)findViewById(R.id.mTitleView);
	    loadingView = (LoadingView)findViewById(R.id.mLoadingView);
	    titleView.setTitle(ResourceUtils.getString(context, R.string.com_update_password));
	    titleView.setLeftButton(R.drawable.ic_com_back, new ChangePasswordCloseClickListener(this));
	    titleView.setRightButton(ResourceUtils.getString(context, R.string.com_save), new ChangePasswordClickListener(this));
	    oldPasswordEdit = (EditText)findViewById(R.id.old_pass_word);
	    newPasswordEdit = (EditText)findViewById(R.id.new_pass_word);
	    rePasswordEdit = (EditText)findViewById(R.id.re_pass_word);
	    
	    oldPasswordEdit.addTextChangedListener(new MaxLengthWatcher(context, 18, oldPasswordEdit));
	    newPasswordEdit.addTextChangedListener(new MaxLengthWatcher(context, 18, newPasswordEdit));
	    rePasswordEdit.addTextChangedListener(new MaxLengthWatcher(context, 18, rePasswordEdit));
	}

	  
	
	/**
	 * Expects oldPassword and newPassword to hold the entered plain texts. Each field is
	 * overwritten with its own hash, so a second call without refilling them would hash the
	 * hashes.
	 */
	protected final void updatePassword()
	{
	 	loadingView.showLoading();
	 	
	    oldPassword = Md5Util.md5Hex(oldPassword);
	    newPassword = Md5Util.md5Hex(newPassword);
	    
	    ChangePasswordCallback callBack = new ChangePasswordCallback(this, activityInstance.getApplicationContext(), "ChangPassWordActivity_initdata");
		
		String userKey = LoginPreferences.getInstance(context).loadUserProfile().userKey;
		String userId = LoginPreferences.getInstance(context).loadUserProfile().userId;
	    
	    String userName = LoginPreferences.getInstance(context).loadUserProfile().username;
	  
		// The common parameters come first, then the user credentials, the old and new hashes
		// under "password" and "newpassword", and the username.
		ArrayList params = ResourceUtils.getCommonParams(context);
		params.add(new BasicNameValuePair("user_key", userKey));
		params.add(new BasicNameValuePair("user_id", userId));
		params.add(new BasicNameValuePair("password", oldPassword));
		params.add(new BasicNameValuePair("newpassword", newPassword));
		params.add(new BasicNameValuePair("username", userName));
		
		com.lidroid.xutils.http.RequestParams requestParams = new com.lidroid.xutils.http.RequestParams();
		requestParams.addBodyParameter(params);
		// With no network there is no callback, so the loading view is hidden right away. In other
		// states it stays up for ChangePasswordCallback.
		RequestState resStatus = RequestManager.getInstance().request(context, "http://api.example:8002/NSWBkjA/server/api/v2/login/updatePassword.shtml", requestParams, callBack);
	    if (RequestState.NO_NET.equals(resStatus))
	    {
	    	loadingView.hide();
	    }
	}
}
