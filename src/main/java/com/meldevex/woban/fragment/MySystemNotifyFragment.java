/*
 * Shows the system notification history in a two-way pull-to-refresh list. It loads the first page
 * when resumed while the list is empty. loadList requests history through
 * ServerApi.getMessageHistory from row 0 for a refresh, or from the list size for a pull-up, 15
 * rows at a time, with the refresh flag as the tag of NotifyListCallback. Without network, the
 * no-data state and the end of the pull are posted to the UI thread as runnables.
 */
package com.meldevex.woban.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldevex.woban.R;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.net.RequestState;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.ServerApi;
import com.meldevex.woban.widget.LoadingView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 消息中心--系统通知分页
 * 
 */
public class MySystemNotifyFragment extends BaseFragment {
	PullToRefreshListView listView;
	MessageAdapter2 adapter;
	ArrayList list;
	LoadingView loadingView;
	int pageIndex = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_my_system_notify,
				container, false);
		loadingView = (LoadingView) contentView.findViewById(R.id.mLoadingView);
		listView = (PullToRefreshListView) contentView
				.findViewById(R.id.mPullRefreshListView);
		setPullMode(listView, PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new NotifyRefreshListener(this));

		// Created with the view, so the first resume always finds it empty and loads.
		list = new ArrayList();
		adapter = new MessageAdapter2(this, context, list);
		listView.setAdapter(adapter);

		return contentView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Returning with notifications already listed does not refetch them.
		if (list == null || list.size() == 0) {
			reload();
		}

	}

	final void reload() {
		loadingView.showLoading();
		loadList(true);
	}

	/**
	 * 加载列表的方法
	 *根据下拉刷新还是上拉刷新计算索引值 0或者长度（可分页拉取）
	 * @param isRefresh
	 */
	
	final void loadList(boolean isRefresh) {
		// 根据下拉刷新还是上拉刷新计算索引值 0或者长度（可分页拉取）
		int currentPage;
		if (isRefresh) {
			currentPage = 0;
		} else {
			// For example, 15 rows held means a pull-up asks for rows starting at 15.
			currentPage = list.size();
		}

		// 定义接口类型的对象接收接口回来的数据，将他转格式使用
		RequestCallback requestCallback = new NotifyListCallback(this,
				activity.getApplicationContext(), "MySystemNotifyFragment_updateListData");
		requestCallback.setTag(isRefresh);
		RequestState resStatus = ServerApi.getMessageHistory(
				getActivity(),
				LoginPreferences.getInstance(context).loadUserProfile().userKey,
				LoginPreferences.getInstance(context).loadUserProfile().userId,
				String.valueOf(currentPage), String.valueOf(15),
				"", requestCallback);


		if (RequestState.NO_NET.equals(resStatus)) {
			// Only a refresh changes the overlay: retry state when empty, hidden when rows exist.
			if (isRefresh) {
				if (list == null || list.size() == 0) {
					activity.runOnUiThread(new NotifyRetryRunnable(
							this));
				} else {
					loadingView.hide();
				}
			}
			// Posted for both pull directions whenever the request could not be sent.
			activity.runOnUiThread(new NotifyRefreshRunnable(this));
		}
	}

	View.OnClickListener clickListener = new NotifyRetryClickListener(this);
	/**
	 * One static formatter is shared by all instances; the pattern puts two spaces between date
	 * and time.
	 */
	static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm", Locale.CHINA);	
	

}
