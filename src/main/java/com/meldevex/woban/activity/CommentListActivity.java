/*
 * Shows the comments on one status in a pull-to-refresh list. The status id comes from the
 * "status_id" Intent extra and is sent as "state_id". loadComments runs in onCreate and again in
 * every onResume, as well as from the pull listener. It posts the user key, user id and status id
 * to the friendsDynamicReply endpoint, and CommentListLoadCallback receives the reply.
 */
package com.meldevex.woban.activity;

import android.os.Bundle;
import android.view.View;

import com.meldevex.woban.R;
import com.meldevex.woban.adapter.CommentAdapter;
import com.meldevex.woban.net.RequestManager;
import com.meldevex.woban.net.RequestState;
import com.meldevex.woban.util.ApiPreferences;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.widget.LoadingView;
import com.meldevex.woban.widget.TitleView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class CommentListActivity extends BaseActivityWithoutFragment
{
	LoadingView loadingView;
	private TitleView titleView;
	
	String statusId;
	PullToRefreshListView listView;
	/**
	 * Left null until results arrive. loadComments treats null the same as empty when deciding
	 * whether to show the error view.
	 */
	List commentList;
	CommentAdapter adapter;
		 
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{  
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment_list);
		// Without the extra, statusId stays null and is still sent as "state_id".
		if(getIntent()!=null && getIntent().hasExtra("status_id"))
		{
			statusId = getIntent().getStringExtra("status_id");
		}
		loadingView = (LoadingView)findViewById(R.id.mLoadingView); 
		titleView = (TitleView)findViewById(R.id.mTitleView);
		listView = (PullToRefreshListView)findViewById(R.id.pull_refresh_list);
		titleView.setTitle(ResourceUtils.getString(context, R.string.CommentListActivity_mTitleView_Title));
		
		titleView.setLeftButton(R.drawable.ic_com_back, new CommentListCloseListener(this));
		titleView.setRightButton(ResourceUtils.getString(context, R.string.CommentListActivity_mTitleView_RightA),  new CommentListNewCommentListener(this));
		 
        // Only pulling down from the top triggers a refresh.
        setPullMode(listView, com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new CommentListPullListener(this));
      	
        loadComments();
	}

	@Override protected void onResume()
	{
		super.onResume();
		// Reloads each time the screen comes back, so a comment added from the right title button
		// appears on return.
		loadComments();
	}

	@Override protected void onPause()
	{
		super.onPause();
	}

	@Override protected void onDestroy()
	{
		super.onDestroy();
	}
	
	final void loadComments()
	{
		loadingView.showLoading();
		CommentListLoadCallback callBack =  new CommentListLoadCallback(this, activityInstance.getApplicationContext(), "CommentListActivity_friendsDynamicReply");
		
		String userKey = LoginPreferences.getInstance(context).loadUserProfile().userKey;
		String userId = LoginPreferences.getInstance(context).loadUserProfile().userId;
		ArrayList params = ResourceUtils.getCommonParams(context);
		params.add(new BasicNameValuePair("user_key", userKey));
		params.add(new BasicNameValuePair("user_id", userId));
		params.add(new BasicNameValuePair("state_id", statusId));
		com.lidroid.xutils.http.RequestParams rParams = new com.lidroid.xutils.http.RequestParams();
		rParams.addBodyParameter(params);
	  
	    RequestState resStatus = RequestManager.getInstance().request(context, ApiPreferences.getInstance(context).loadApiEndpoints().friendsDynamicReply, rParams, callBack);
	    
	    // Offline with nothing shown yet, an error view with a retry action appears. Offline with
	    // comments already listed, the loading view is hidden and the old list stays.
	    if (RequestState.NO_NET.equals(resStatus))
	    {
	    	if(commentList == null  || commentList.size() == 0)
	    	{
	    		loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(this.context, R.string.com_error_info_net_again), emptyClickListener);
	    	}
	    	else
	    	{
	    		loadingView.hide();
	    	}
	    	// Runs on the UI thread to finish the list's pending refresh state even though no
	    	// request was sent.
	    	activityInstance.runOnUiThread(new CommentListRefreshRunnable(this));
	    }
	}
	
	/**
	 * Built with the other field initializers before onCreate runs, so it already exists when
	 * loadComments passes it to showError.
	 */
	View.OnClickListener emptyClickListener = new CommentListRefreshListener(this);
}
