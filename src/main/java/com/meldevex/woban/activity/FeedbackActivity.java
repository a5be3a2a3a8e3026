/*
 * Sends the user's feedback text to the server's insertFeedback endpoint. onCreate sets up the
 * title bar, with a back listener on the left and a FeedbackSubmitListener on the right button.
 * sendFeedback builds the request from the common parameters plus the user key, user id and
 * content, and hands the outcome to FeedbackSubmitCallback.
 */
package com.meldevex.woban.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.meldevex.woban.R;
import com.meldevex.woban.net.RequestManager;
import com.meldevex.woban.net.RequestState;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ApiPreferences;
import com.meldevex.woban.widget.LoadingView;
import com.meldevex.woban.widget.TitleView;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class FeedbackActivity extends BaseActivityWithoutFragment {
	LoadingView loadingView;
	TextView contentView;
	/**
	 * sendFeedback reads this field rather than contentView, so the text must be stored here
	 * before sendFeedback runs.
	 */
	String content;
	private TitleView titleView;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activityfeedback);

		this.titleView = ((TitleView) findViewById(R.id.mTitleView));
		loadingView = ((LoadingView) this.findViewById(R.id.mLoadingView));
		this.contentView = ((TextView) findViewById(R.id.edit_text));
		this.titleView.setTitle(ResourceUtils.getString(this.context, R.string.com_suggestion_feed_back));
		this.titleView.setLeftButton(R.drawable.ic_com_back, new FeedbackBackListener(this));

		this.titleView.setRightButton(ResourceUtils.getString(this.context, R.string.com_send),
				new FeedbackSubmitListener(this));
	}

	static void sendFeedback(FeedbackActivity activity) {
		activity.loadingView.showLoading();
		FeedbackSubmitCallback resultCallback = new FeedbackSubmitCallback(activity,
				activity.activityInstance.getApplicationContext(), "FeedbackActivity_init");
		Context context = activity.context;
		// The key and id are loaded from the saved profile on each call, so they follow whichever
		// user is currently stored.
		String userKey = LoginPreferences.getInstance(activity.context).loadUserProfile().userKey;
		String userId = LoginPreferences.getInstance(activity.context).loadUserProfile().userId;
		String content = activity.content;
		// The list starts with the shared common parameters, and the three user fields are
		// appended after them. All of them are sent as body parameters.
		ArrayList list = ResourceUtils.getCommonParams(context);
		list.add(new BasicNameValuePair("user_key", userKey));
		list.add(new BasicNameValuePair("user_id", userId));
		list.add(new BasicNameValuePair("content", content));
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter(list);
		RequestManager httpManager = RequestManager.getInstance();
		// ApiPreferences.getInstance runs before insertFeedback is read from loadApiEndpoints().
		ApiPreferences.getInstance(context);
		RequestState resState = httpManager.request(context, ApiPreferences.loadApiEndpoints().insertFeedback, params, resultCallback);
		// On NO_NET the loading view is hidden here. Otherwise hiding it is left to
		// FeedbackSubmitCallback.
		if (RequestState.NO_NET.equals(resState))
			activity.loadingView.hide();
	}
}
