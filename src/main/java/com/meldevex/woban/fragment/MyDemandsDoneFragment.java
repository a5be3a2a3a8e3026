/*
 * Shows the user's completed demands in a two-way pull-to-refresh list and lets a finished demand
 * be published again. The enclosing MyDemandFragment controls loading: onResume loads only when
 * the parent reports this page as current and either the list is empty or markForReload has set
 * needsReload. reload shows the loading overlay and calls loadList(true), which requests rows from
 * offset 0. loadList(false) requests rows starting at the current list size. List results go to
 * MyDemandsDoneListCallback, and issueAgain sends a new publish request through
 * DemandIssueCallback.
 */
package com.meldevex.woban.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.meldevex.woban.R;
import com.meldevex.woban.adapter.MyDemandsDoneAdapter;
import com.meldevex.woban.model.Coordinate;
import com.meldevex.woban.model.Demand;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.net.RequestState;
import com.meldevex.woban.util.AddressUtils;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ServerApi;
import com.meldevex.woban.widget.LoadingView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 我的需求--已完成列表
 * 
 * 
 */
public class MyDemandsDoneFragment extends BaseFragment {
	PullToRefreshListView listView;
	MyDemandsDoneAdapter adapter;
	ArrayList<Demand> list;
	private MyDemandFragment parentFragment;
	/**
	 * Set by markForReload and cleared in onResume just before reloading, so each mark causes one
	 * reload on the next resume while this page is current.
	 */
	private boolean needsReload;
	LoadingView loadingView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stays null when the fragment has another parent, and onResume then never loads the list
		// by itself.
		if (getParentFragment() instanceof MyDemandFragment) {
			parentFragment = (MyDemandFragment) getParentFragment();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_damends_done, container, false);
		loadingView = (LoadingView) contentView.findViewById(R.id.mLoadingView);
		listView = (PullToRefreshListView) contentView.findViewById(R.id.mPullRefreshListView);
		// 设置提示文字
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setPullToRefreshOverScrollEnabled(false);
		listView.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.view_xlistview_header_hint_normal));
		listView.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.view_xlistview_header_hint_ready));
		listView.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.view_xlistview_header_hint_loading));
		listView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.view_xlistview_footer_hint_normal));
		listView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.view_xlistview_footer_hint_ready));
		listView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.view_xlistview_header_hint_loading));

		listView.setOnRefreshListener(new MyDemandsDoneRefreshListener(this));
		adapter = new MyDemandsDoneAdapter(context, list, this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);

		return contentView;
	}

	public final void markForReload() {
		needsReload = true;
	}

	public final void reload() {
		// Does nothing before onCreateView has set loadingView, so a reload requested before the
		// view exists neither shows the overlay nor sends a request.
		if (loadingView != null) {
			loadingView.showLoading();
			loadList(true);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (parentFragment != null) {
			if (parentFragment.isCurrentFragment(this)) {
				// Rows already shown are kept on resume unless a reload was marked.
				if (list == null || list.size() == 0 || needsReload) {
					needsReload = false;
					reload();
				}
			}
		}
	}

	final void loadList(boolean isFirstIn) {
		int currentPage;
		if (isFirstIn) {
			currentPage = 0;
		} else {
			// The value sent is a row offset, not a page number: with 30 rows held, the next
			// request starts at row 30 and asks for 15 more.
			currentPage = list.size();
		}
		RequestCallback requestCallback = new MyDemandsDoneListCallback(this, activity.getApplicationContext(),
				"MyDemandsDoneFragment_updateList");
		// The first-page flag travels with the callback as its tag.
		requestCallback.setTag(isFirstIn);
		RequestState resStatus = ServerApi.getDemandList(activity,
				LoginPreferences.getInstance(context).loadUserProfile().userKey,
				LoginPreferences.getInstance(context).loadUserProfile().userId, "7",
				String.valueOf(currentPage), String.valueOf(15), requestCallback);

		// Only a first-page request without network touches the overlay: with no rows it shows the
		// no-data error with retryListener, otherwise it just hides the overlay. A pull-up without
		// network leaves the overlay as it is.
		if (RequestState.NO_NET.equals(resStatus) && isFirstIn) {
			if (list == null || list.size() == 0) {
				loadingView.showError(R.drawable.ic_no_data,
						ResourceUtils.getString(context, R.string.com_error_info_net_again), retryListener);
			} else {
				loadingView.hide();
			}
		}
	}

	View.OnClickListener retryListener = new MyDemandsDoneRefreshClickListener(
			this);

	private AdapterView.OnItemClickListener itemClickListener = new MyDemandsDoneItemClickListener(
			this);

	/**
	 * 再次下单
	 * 
	 * @param demand
	 *            需求数据
	 */
	public final void issueAgain(Demand demand) {
		loadingView.showLoading();
		String demandContent = demand.demandContent;
		String demandAac = demand.demandAac;
		// A null audio value is sent as an empty string, and the same applies to demandTypeId
		// below.
		demandAac = demandAac == null ? "" : demandAac;
		String demandAacLength = demand.demandAacLength;
		String coinNum = demand.price;
		// The position is read from the device at call time, not taken from the original demand.
		Coordinate jwd = AddressUtils.getCoordinate(activity);
		String log = jwd.longitude; // 用户所在的经纬度
		String lat = jwd.latitude;

		String demandTypeId = demand.demandTypeId;
		demandTypeId = demandTypeId == null ? "" : demandTypeId;
		RequestCallback requestCallback = new DemandIssueCallback(this, activity.getApplicationContext(),
				"MyDemandsDoneFragment_IssueDemandAgain");
		RequestState resStatus = ServerApi.publishDemand(context, LoginPreferences.getInstance(context).loadUserProfile().userKey,
				LoginPreferences.getInstance(context).loadUserProfile().userId, demandTypeId, demandContent, demandAac,
				demandAacLength, coinNum, "add1", "add2", "add3", "0", "0", log, lat, requestCallback);
		// The overlay shown at the start is hidden here only when there is no network.
		if (RequestState.NO_NET.equals(resStatus)) {
			loadingView.hide();
		}
	}

}
