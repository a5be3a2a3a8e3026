/*
 * Shows the service provider's finished order list in a two-way pull-to-refresh list, fetched
 * through ServerApi.getOrderList with status argument "7" in rows of 15. The enclosing
 * MyServiceFragment decides when to load: onResume reloads only if the parent reports this child
 * as current and the list is empty or markForReload was called. reload shows the overlay and
 * requests from row 0. A pull-up requests from the current list size. DoneResponseHandler receives
 * the response with the first-page flag as its tag.
 */
package com.meldevex.woban.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.meldevex.woban.R;
import com.meldevex.woban.adapter.MyServiceDoneAdapter;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.net.RequestState;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ServerApi;
import com.meldevex.woban.widget.LoadingView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 我的服务--已完成列表
 * 
 * 
 */
public class MyServiceDoneFragment extends BaseFragment {
	PullToRefreshListView listView;
	MyServiceDoneAdapter adapter;
	LoadingView loadingView;
	ArrayList list;
	private MyServiceFragment parentFragment;

	private boolean needsReload;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getParentFragment() instanceof MyServiceFragment) {
			parentFragment = (MyServiceFragment) getParentFragment();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_service_my_service_done, container, false);
		loadingView = (LoadingView) contentView.findViewById(R.id.mLoadingView);
		
		listView = (PullToRefreshListView) contentView.findViewById(R.id.mPullRefreshListView);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setPullToRefreshOverScrollEnabled(false);
		listView.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.view_xlistview_header_hint_normal));
		listView.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.view_xlistview_header_hint_ready));
		listView.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.view_xlistview_header_hint_loading));
		listView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.view_xlistview_footer_hint_normal));
		listView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.view_xlistview_footer_hint_ready));
		listView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.view_xlistview_header_hint_loading));
		
		listView.setOnRefreshListener(new DoneRefreshListener(this));
		
        // Created here, so the first resume after the view exists sees an empty list and loads.
        list = new ArrayList();
		adapter = new MyServiceDoneAdapter(context,list);
		listView.setAdapter(adapter);//设置适配器
		
		listView.setOnItemClickListener(itemClickListener);//设置条目单击事件
		return contentView;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (parentFragment != null) {
			if (parentFragment.isCurrentFragment(this)) {
				// The flag is cleared before reloading, so a later resume without a new mark keeps
				// the shown rows.
				if (list == null || list.size() == 0 || needsReload) {
					needsReload = false;
					reload();
				}
			}
		}
	}

	public final void markForReload() {
		needsReload = true;
	}

	final void reload() {
		// Skips both the overlay and the request until onCreateView has run.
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
			// For example, with 45 rows held the next request starts at "45" with a count of "15".
			currentPage = list.size(); 
		}
		RequestCallback requestCallback = new DoneResponseHandler(this,
				activity.getApplicationContext(), "MyServiceDoneFragment_updateList");
		requestCallback.setTag(isFirstIn);
		RequestState resStatus = ServerApi.getOrderList(activity,
				LoginPreferences.getInstance(context).loadUserProfile().userKey,
				LoginPreferences.getInstance(context).loadUserProfile().userId, "7",
				String.valueOf(currentPage), String.valueOf(15),
				requestCallback);
		// Only a first-page request without network changes the overlay: the error view with
		// retryListener when empty, otherwise it is hidden.
		if (RequestState.NO_NET.equals(resStatus) && isFirstIn) {
			if (list == null || list.size() == 0) {
				loadingView.showError(R.drawable.ic_no_data,
						ResourceUtils.getString(context,R.string.com_error_info_net_again), retryListener);
			} else {
				loadingView.hide();
			}
		}
	}

	/**
	 * Field initializers run at construction, so both listeners exist before onCreateView attaches
	 * them.
	 */
	View.OnClickListener retryListener= new ReloadClickListener(this);
	private AdapterView.OnItemClickListener itemClickListener = new DoneItemClickListener(
			this); //条目点击事件

}
