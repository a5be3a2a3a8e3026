/*
 * Sends a complaint to the demandComplain endpoint as body parameters. execute starts from the
 * common parameter list from ResourceUtils and adds the user key and id from the stored login
 * profile. It also adds the demand id, service id, content and phone captured at construction,
 * then hands the request and ComplainCallback to RequestManager.
 */
package com.meldevex.woban.activity;

import android.content.Context;

import com.meldevex.woban.network.TaskCallback;
import com.meldevex.woban.net.RequestManager;
import com.meldevex.woban.net.RequestState;
import com.meldevex.woban.util.ApiPreferences;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.ResourceUtils;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

final class ComplainSubmitTask implements TaskCallback {
	final ComplainActivity activity;
	private final String demandId;
	private final String serviceId;
	private final String content;
	private final String phone;

	ComplainSubmitTask(ComplainActivity activity, String demandId, String serviceId, String content, String phone) {
		this.activity = activity;
		this.demandId = demandId;
		this.serviceId = serviceId;
		this.content = content;
		this.phone = phone;
	}

	@Override
	public final void execute() {
		// The callback gets the application context and a tag naming this request.
		ComplainCallback callback = new ComplainCallback(this.activity, this.activity.activityInstance.getApplicationContext(),
				"ComplainActivity_demandComplain");
		Context context = this.activity.context;
		// getInstance is called with the activity context before each static loadUserProfile, the
		// same order the other tasks here follow.
		LoginPreferences.getInstance(this.activity.context);
		String userKey = LoginPreferences.loadUserProfile().userKey;
		LoginPreferences.getInstance(this.activity.context);
		String userId = LoginPreferences.loadUserProfile().userId;
		String demandId = this.demandId;
		String serviceId = this.serviceId;
		String content = this.content;
		String phone = this.phone;
		ArrayList params = ResourceUtils.getCommonParams(context);
		params.add(new BasicNameValuePair("user_key", userKey));
		params.add(new BasicNameValuePair("user_id", userId));
		params.add(new BasicNameValuePair("demand_id", demandId));
		params.add(new BasicNameValuePair("service_id", serviceId));
		params.add(new BasicNameValuePair("content", content));
		params.add(new BasicNameValuePair("phone", phone));
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter(params);
		RequestManager requestManager = RequestManager.getInstance();
		ApiPreferences.getInstance(context);
		RequestState state = requestManager.request(context,
				ApiPreferences.loadApiEndpoints().demandComplain, requestParams, callback);
		// On NO_NET the loading view is hidden here; for other states it is left to
		// ComplainCallback, whose onResult, onFailure and onRelogin each hide it.
		if (RequestState.NO_NET.equals(state)) {
			this.activity.loadingView.hide();
		}
	}
}
