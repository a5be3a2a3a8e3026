/*
 * Shows the service provider's unfinished orders and sends the order actions: accepting a demand,
 * completing an order as the provider and confirming completion for the user. The list is fetched
 * with ServerApi.getOrderList using an empty status argument and rows of 15, and it reloads from
 * row 0 on every resume while the parent MyServiceFragment reports this page as current.
 * UndoneListCallback receives list results with the first-page flag as its tag. Each action method
 * shows the loading overlay, sends one request through ServerApi with its own callback, and hides
 * the overlay itself only when there is no network.
 */
package com.meldevex.woban.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.meldevex.woban.R;
import com.meldevex.woban.adapter.MyServiceUndoneAdapter;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.net.RequestState;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ServerApi;
import com.meldevex.woban.widget.LoadingView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 我的服务--未完成列表
 * 
 * 
 */
public class MyServiceUndoneFragment extends BaseFragment {

	PullToRefreshListView listView;
	LoadingView loadingView;

	List list;
	private MyServiceFragment parentFragment;
	MyServiceUndoneAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With any other parent this stays null and the list is never loaded on resume.
		if (getParentFragment() instanceof MyServiceFragment) {
			parentFragment = (MyServiceFragment) getParentFragment();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_service_my_service_undone, container, false);
		loadingView = (LoadingView) contentView.findViewById(R.id.mLoadingView);
		listView = (PullToRefreshListView) contentView.findViewById(R.id.mPullRefreshListView);

		// Both pull directions are enabled through the BaseFragment helper.
		setPullMode(listView, PullToRefreshBase.Mode.BOTH);
		
		listView.setOnRefreshListener(new UndoneRefreshListener(this));

		
		// The adapter gets this fragment as well as the list.
		adapter = new MyServiceUndoneAdapter(context, this,list);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(itemClickListener);
		return contentView;
	}

	/**
	 * 当前页面可见时刷新列表
	 */
	@Override
	public void onResume() {
		// Unlike the done tab, there is no emptiness or reload-flag check, so the list is
		// refetched each time the page resumes while current.
		super.onResume();
		if (parentFragment != null) {
			if (parentFragment.isCurrentFragment(this)) {
				reload();
			}
		}

	}

	final void reload() {
		if (loadingView != null) {
			loadingView.showLoading();
			loadList(true);
		}
	}

	final void loadList(boolean isFirstIn) {
		int currentPage;
		if (isFirstIn) {
			currentPage = 0;
		} else {
			// A pull-up continues from the rows held; 30 rows means the next request starts at row
			// 30.
			currentPage = list.size();
		}
		RequestCallback requestCallback = new UndoneListCallback(this,
				activity.getApplicationContext(), "MyServiceUndoneFragment_updateList");
		requestCallback.setTag(isFirstIn);
		RequestState resStatus = ServerApi.getOrderList(activity,
				LoginPreferences.getInstance(context).loadUserProfile().userKey,
				LoginPreferences.getInstance(context).loadUserProfile().userId, "",
				String.valueOf(currentPage), String.valueOf(15),
				requestCallback);
		// With no network no request is sent, so the pull indicator is stopped here for both
		// directions.
		if (RequestState.NO_NET.equals(resStatus)) {
			listView.onRefreshComplete();
		}

		// On a first load without network: the error view with retryListener if there are no rows,
		// otherwise the overlay is hidden.
		if (RequestState.NO_NET.equals(resStatus) && isFirstIn) {
			if (list == null || list.size() == 0) {
				loadingView.showError(R.drawable.ic_no_data,
						ResourceUtils.getString(context, R.string.com_error_info_net_again),
						retryListener);
			} else {
				loadingView.hide();
			}
		}
	}
	View.OnClickListener retryListener = new UndoneRetryClickListener(
			this);
	private AdapterView.OnItemClickListener itemClickListener = new UndoneItemClickListener(
			this);

	/**
	 * 接单，申请订单
	 * 
	 * @param demandId
	 * @param coinNum
	 */
	public final void loadDemand(String demandId, final String coinNum) {
		// Sends the accept request with the demand id and coin amount for the logged-in user.
		loadingView.showLoading();
		RequestCallback requestCallback = new AcceptOrderCallback(this,
				activity.getApplicationContext(),
				"MyServiceUndoneFragment_getDemand");

		RequestState reqState = ServerApi
				.applyOrder(getActivity(),
						LoginPreferences.getInstance(context).loadUserProfile().userKey,
						LoginPreferences.getInstance(context).loadUserProfile().userId,
						demandId, coinNum, requestCallback);
		if (RequestState.NO_NET.equals(reqState)) {
			loadingView.hide();
		}
	}

	/**
	 * 服务者完成订单
	 * 
	 * @param orderId
	 */
	public final void completeOrder(String orderId) {
		// Requests completion of the given order on behalf of the logged-in provider, with
		// UndoneResponseHandler as callback.
		loadingView.showLoading();
		RequestCallback requestCallback = new UndoneResponseHandler(this,
				activity.getApplicationContext(),
				"MyServiceUndoneFragment_servicerCompleteOrder");
		RequestState resStatus = ServerApi
				.requestCompleteOrder(
						activity,
						LoginPreferences.getInstance(context).loadUserProfile().userKey,
						LoginPreferences.getInstance(context).loadUserProfile().userId,
						orderId, requestCallback);

		if (RequestState.NO_NET.equals(resStatus)) {
			loadingView.hide();
		}

	}

	/**
	 * 用户确认订单，完成订单
	 * 
	 * @param orderId
	 */
	public final void overDemandWx(String orderId) {
		// Uses getActivity(), unlike completeOrder, which uses activity. The overlay is hidden
		// here only on NO_NET.
		loadingView.showLoading();
		RequestCallback requestCallback = new CompleteOrderCallback(this,
				activity.getApplicationContext(),
				"MyServiceUndoneFragment_overDemandWX");

		RequestState resStatus = ServerApi
				.finishOrder(getActivity(),
						LoginPreferences.getInstance(context).loadUserProfile().userKey,
						LoginPreferences.getInstance(context).loadUserProfile().userId,
						orderId, requestCallback);

		if (RequestState.NO_NET.equals(resStatus)) {
			loadingView.hide();
		}
	}
}
