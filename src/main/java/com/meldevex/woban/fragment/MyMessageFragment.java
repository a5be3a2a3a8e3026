/*
 * Shows the personal message list in a two-way pull-to-refresh list and loads the first page when
 * resumed while the list is empty. loadList builds the request body itself: common parameters from
 * ResourceUtils, then the user key, user id, start row and a row count of 15. It sends that body
 * through RequestManager to the messageList endpoint from ApiPreferences, with
 * MessageResponseHandler as callback and the refresh flag as its tag. Without network, the UI
 * changes are posted to the UI thread as runnables.
 */
package com.meldevex.woban.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldevex.woban.R;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.net.RequestManager;
import com.meldevex.woban.net.RequestState;
import com.meldevex.woban.util.ApiPreferences;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.widget.LoadingView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.apache.http.message.BasicNameValuePair;

/**
 * 
 * 消息中心--个人消息 的页面
 * 
 */
public class MyMessageFragment extends BaseFragment {
	PullToRefreshListView listView;
	MessageAdapter adapter;
	/**
	 * Created with the fragment, so within this class the null check in onResume only matters for
	 * emptiness.
	 */
	ArrayList list = new ArrayList(); // 定一个空的列表，用于加载消息历史纪录

	LoadingView loadingView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_my_message, container, false);
		loadingView = (LoadingView) contentView.findViewById(R.id.mLoadingView);

		listView = (PullToRefreshListView) contentView.findViewById(R.id.pull_refresh_list);// 获取页面的listView
		setPullMode(listView, PullToRefreshBase.Mode.BOTH);

		listView.setOnRefreshListener(new MyMessageRefreshListener(this));

		adapter = new MessageAdapter(this, context, list);
		listView.setAdapter(adapter);

		return contentView;
	}

	// 刚进来的时候加载
	@Override
	public void onResume() {
		super.onResume();
		// Returning to the page while messages are shown does not refetch them.
		if (list == null || list.size() == 0) {
			reload();
		}
	}

	final void reload() {
		loadingView.showLoading();
		loadList(true);
	}

	/**
	 * 根据刷新参数拉取列表
	 * 
	 * @param isRefresh 是否从头加载
	 */
	final void loadList(boolean isRefresh) {
		// 根据下拉刷新还是上拉刷新计算索引值 0或者长度（可分页拉取）
		int currentPage;
		if (isRefresh) {
			currentPage = 0;
		} else {
			// Offset equals the rows already held: with 15 rows loaded, a pull-up sends beginRow
			// 15.
			currentPage = list.size();
		}

		RequestState resStatus;
		RequestCallback requestCallback = new MessageResponseHandler(this, activity.getApplicationContext(),
				"MyMessageFragment_updateList");
		requestCallback.setTag(isRefresh);

		String userKey = LoginPreferences.getInstance(context).loadUserProfile().userKey;
		String userId = LoginPreferences.getInstance(context).loadUserProfile().userId;
		// The shared parameters come first and the user and paging pairs are appended to them.
		ArrayList params = ResourceUtils.getCommonParams(activity);
		params.add(new BasicNameValuePair("user_key", userKey));
		params.add(new BasicNameValuePair("user_id", userId));
		params.add(new BasicNameValuePair("beginRow", String.valueOf(currentPage)));
		params.add(new BasicNameValuePair("rowCount", String.valueOf(15)));
		com.lidroid.xutils.http.RequestParams requestParams = new com.lidroid.xutils.http.RequestParams();
		// The whole name-value list is sent as body parameters.
		requestParams.addBodyParameter(params);
		RequestManager requestManager = RequestManager.getInstance();
		// getInstance runs before loadApiEndpoints so that messageList can be read.
		ApiPreferences.getInstance(activity);
		resStatus = requestManager.request(activity, ApiPreferences.loadApiEndpoints().messageList,
				requestParams, requestCallback);

		if (RequestState.NO_NET.equals(resStatus)) {
			// A refresh without network shows the no-data state when nothing is listed and
			// otherwise hides the overlay; a pull-up skips this branch.
			if (isRefresh) {
				if (list == null || list.size() == 0) {
					activity.runOnUiThread(new ShowNoDataRunnable(this));
				} else {
					loadingView.hide();
				}
			} 
			// Posted for both pull directions whenever no request went out.
			activity.runOnUiThread(new StopRefreshRunnable(this));
		}
	}

	View.OnClickListener clickListener = new MyMessageRefreshClickListener(
			this);
	/**
	 * Static, so one formatter is shared by all instances; the pattern has two spaces between the
	 * date and the time.
	 */
	static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm", Locale.CHINA);
}
