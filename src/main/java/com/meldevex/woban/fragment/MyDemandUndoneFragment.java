/*
 * Lists the current user's unfinished demands 15 at a time, with pull-to-refresh in both
 * directions, as a child page of MyDemandFragment. onResume reloads only when the parent reports
 * this page as its current child, and reload raises the overlay and fetches from row 0. loadList
 * sends the offset and page size through ServerApi.getDemandList. cancelDemand sends one row's
 * demand id. Both requests pass extra data to their callbacks through the tag.
 */
package com.meldevex.woban.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.meldevex.woban.R;
import com.meldevex.woban.adapter.MyDemandUndoneAdapter;
import com.meldevex.woban.model.Demand;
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
 * 我的需求--未完成列表
 * 
 * 
 */
public class MyDemandUndoneFragment extends BaseFragment {

	PullToRefreshListView listView;
	LoadingView loadingView;

	List list;
	/**
	 * Null when the parent is not a MyDemandFragment; onResume then never reloads.
	 */
	private MyDemandFragment parentFragment;
	MyDemandUndoneAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getParentFragment() instanceof MyDemandFragment) {
			parentFragment = (MyDemandFragment) getParentFragment();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_my_demand_undone, container, false);
		loadingView = (LoadingView) contentView.findViewById(R.id.mLoadingView);
		listView = (PullToRefreshListView) contentView.findViewById(R.id.mPullRefreshListView);

		setPullMode(listView, PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new MyDemandUndoneRefreshListener(this));

		adapter = new MyDemandUndoneAdapter(context, list, this);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(itemClickListener);
		return contentView;
	}

	/**
	 * 当前页面可见时刷新列表
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (parentFragment != null) {
			if (parentFragment.isCurrentFragment(this)) {
				reload();
			}
		}
	}

	final void reload() {
		// Does nothing before onCreateView has set loadingView.
		if (loadingView != null) {
			loadingView.showLoading();
			loadList(true);
		}
	}

	/**
	 * Row offset: 0 on a refresh, the current count on load-more. An empty demand_status asks for
	 * the unfinished demands, where the done list passes "7".
	 */
	final void loadList(boolean isFirstIn) {
		int currentPage;
		if (isFirstIn) {
			currentPage = 0;
		} else {
			// Load-more continues from the number of rows already held. With 15 rows, the next
			// request starts at offset "15".
			currentPage = list.size();
		}
		RequestCallback requestCallback = new MyDemandUndoneListCallback(this,
				activity.getApplicationContext(), "MyDemandUndoneFragment_updateList");
		// The callback reads isFirstIn from this tag.
		requestCallback.setTag(isFirstIn);
		// The page size is fixed at 15 rows per request.
		RequestState resStatus = ServerApi.getDemandList(activity,
				LoginPreferences.getInstance(context).loadUserProfile().userKey,
				LoginPreferences.getInstance(context).loadUserProfile().userId, "",
				String.valueOf(currentPage), String.valueOf(15), requestCallback);

		// Only a first load without network touches the overlay. An empty list gets the retry
		// error; a filled list just hides the overlay.
		if (RequestState.NO_NET.equals(resStatus) && isFirstIn) {
			if (list == null || list.size() == 0) {
				loadingView.showError(R.drawable.ic_no_data,
						ResourceUtils.getString(context, R.string.com_error_info_net_again), retryListener);
			} else {
				loadingView.hide();
			}
		}
	}

	/**
	 * Built during construction, before any loadList can show it.
	 */
	View.OnClickListener retryListener = new MyDemandUndoneRefreshClickListener(this);

	/**
	 * Initialized with the object, so it is already set when onCreateView attaches it to the list.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new MyDemandUndoneItemClickListener(this);

	/**
	 * 取消需求；the callback gets the row position through the tag.
	 */
	public final void cancelDemand(int position) {
		// The overlay goes up before the request; here it is hidden again only when there is no
		// network.
		loadingView.showLoading();
		RequestCallback requestCallback = new MyDemandUndoneDeleteCallback(this,
				activity.getApplicationContext(), "MyDemandUndoneFragment_cancelDemand");
		requestCallback.setTag(position);
		// position must be a valid index into list; the demand id of that row is what gets sent.
		Demand demand = (Demand) list.get(position);
		RequestState resStatus = ServerApi.requestDemandDetail(context,
				LoginPreferences.getInstance(context).loadUserProfile().userKey,
				LoginPreferences.getInstance(context).loadUserProfile().userId, demand.demandId, requestCallback);
		if (RequestState.NO_NET.equals(resStatus)) {
			loadingView.hide();
		}
	}
}
