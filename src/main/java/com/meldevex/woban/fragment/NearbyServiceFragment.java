/*
 * Loads nearby entries from the demandServicerNear endpoint into an XListView, with sort tabs
 * above the list. onCreateView and onResume both call loadServices, which shows the loading view
 * and runs NearbyServiceReloadCallback on TaskExecutor. loadServiceList and loadScreening make
 * synchronous POSTs and read query.run_number, where "1" marks a usable response. UI changes are
 * posted back through the activity's runOnUiThread. serviceList, screenItems and the selected tab
 * are shared between the background work and those UI runnables.
 */
package com.meldevex.woban.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.meldevex.woban.R;
import com.meldevex.woban.adapter.NearbyServiceAdapter;
import com.meldevex.woban.model.ConfigItem;
import com.meldevex.woban.model.Coordinate;
import com.meldevex.woban.model.DemandSummary;
import com.meldevex.woban.network.TaskExecutor;
import com.meldevex.woban.util.ApiPreferences;
import com.meldevex.woban.util.HttpClient;
import com.meldevex.woban.util.AddressUtils;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.widget.LoadingView;
import com.meldevex.woban.widget.ScreeningTabView;
import com.meldevex.woban.widget.XListView;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 廢棄不用。
 */
@Deprecated
public class NearbyServiceFragment extends BaseFragment {

	XListView listView;
	LoadingView loadingView;
	/**
	 * Rows currently shown; a non-reset, non-pull load starts at its size.
	 */
	ArrayList<DemandSummary> serviceList;
	NearbyServiceAdapter adapter;

	/**
	 * Replaced wholesale by loadScreening whenever the screening response succeeds.
	 */
	ArrayList<ConfigItem> screenItems;
	LinearLayout screenBaseLayout;
	HorizontalScrollView screenScrollView;
	LinearLayout screenLayout;
	private int screenWidth;
	/**
	 * A third of the screen width, used when more than three tabs must scroll.
	 */
	int tabWidth;
	ScreeningTabView selectedTab;
	/**
	 * When non-null, its fieldName and seq are sent as the sort order; showScreening in this class
	 * does not set it.
	 */
	ConfigItem selectedItem;

	View.OnClickListener clickListener = new NearbyServiceRetryListener(this);

	private AdapterView.OnItemClickListener itemClickListener = new NearbyServiceItemClickListener(
			this);

	View.OnClickListener tabClickListener = new ServiceTabClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics metrics = new DisplayMetrics();
		// The screen width read here feeds tabWidth, as in the demand fragment.
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		tabWidth = (int) (screenWidth / 3.0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_nearby_service,
				container, false);
		loadingView = (LoadingView) view.findViewById(R.id.mLoadingView);
		screenBaseLayout = (LinearLayout) view
				.findViewById(R.id.llScreeingBaseLayout);
		screenScrollView = (HorizontalScrollView) view
				.findViewById(R.id.hsvScreeningView);
		screenLayout = (LinearLayout) view.findViewById(R.id.llScreeningLayout);
		listView = (XListView) view.findViewById(R.id.mListView);
		// Only pull-down refresh is enabled, and pulling up does not load more.
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(new NearbyServiceLoadListener(this));
		listView.setOnItemClickListener(itemClickListener);
		serviceList = new ArrayList();
		screenItems = new ArrayList();
		selectedTab = null;
		selectedItem = null;
		loadServices();

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		loadServices();
	}

	final void loadServices() {
		loadingView.showLoading();
		// The load runs on TaskExecutor because the HTTP helpers used below return only once a
		// response arrives.
		TaskExecutor.getInstance().execute(
				new NearbyServiceReloadCallback(this));
	}

	/**
	 * Static worker that must run off the UI thread, because it blocks on
	 * HttpClient.requestByPost. Both reset and pullRefresh start at row 0, and only a plain load
	 * appends from serviceList.size(). Every outcome is reported by posting one runnable to the UI
	 * thread.
	 */
	static void loadServiceList(NearbyServiceFragment fragment, boolean reset,
			boolean pullRefresh) {
		try {
			int beginRow = 0;
			if (!reset && !pullRefresh) {
				beginRow = fragment.serviceList.size();
			}
			Coordinate location = AddressUtils.getCoordinate(fragment.context);
			String resStr;
			if (fragment.selectedItem != null) {
				Context context = fragment.context;
				LoginPreferences.getInstance(fragment.context);
				String authKey = LoginPreferences.loadUserProfile().userKey;
				LoginPreferences.getInstance(fragment.context);
				String userId = LoginPreferences.loadUserProfile().userId;
				ArrayList params = ResourceUtils.getCommonParams(context);
				params.add(new BasicNameValuePair("user_key", authKey));
				params.add(new BasicNameValuePair("user_id", userId));
				// demand_type_id is fixed at "1" in both branches.
				params.add(new BasicNameValuePair("demand_type_id", "1"));
				params.add(new BasicNameValuePair("lon", location.longitude));
				params.add(new BasicNameValuePair("lat", location.latitude));
				params.add(new BasicNameValuePair("orderField", fragment.selectedItem.fieldName));
				params.add(new BasicNameValuePair("orderSeq", fragment.selectedItem.seq));
				params.add(new BasicNameValuePair("beginRow", String.valueOf(beginRow)));
				params.add(new BasicNameValuePair("rowCount", String.valueOf(15)));
				ApiPreferences.getInstance(context);
				resStr = HttpClient.requestByPost(context,
						ApiPreferences.loadApiEndpoints().demandServicerNear, params, 0);
			} else {
				Context context = fragment.context;
				LoginPreferences.getInstance(fragment.context);
				String authKey = LoginPreferences.loadUserProfile().userKey;
				LoginPreferences.getInstance(fragment.context);
				String userId = LoginPreferences.loadUserProfile().userId;
				ArrayList params = ResourceUtils.getCommonParams(context);
				params.add(new BasicNameValuePair("user_key", authKey));
				params.add(new BasicNameValuePair("user_id", userId));
				params.add(new BasicNameValuePair("demand_type_id", "1"));
				params.add(new BasicNameValuePair("lon", location.longitude));
				params.add(new BasicNameValuePair("lat", location.latitude));
				params.add(new BasicNameValuePair("beginRow", String.valueOf(beginRow)));
				params.add(new BasicNameValuePair("rowCount", String.valueOf(15)));
				ApiPreferences.getInstance(context);
				resStr = HttpClient.requestByPost(context,
						ApiPreferences.loadApiEndpoints().demandServicerNear, params, 0);
			}
			// If the query or address object is missing, the chained opt calls throw, and that
			// lands in the catch below as the generic error state.
			JSONObject jsonObject = new JSONObject(resStr);
			String runNum = jsonObject.optJSONObject("query").optString("run_number");
			if (runNum.equals("1")) {
				JSONArray jsonArray = jsonObject.optJSONObject("address")
						.optJSONArray("item");
				ArrayList arrayList = new ArrayList();
				ApiPreferences.getInstance(fragment.context);
				// Each parsed item receives the file download base URL, so DemandSummary.parse can
				// build full resource links.
				String baseUrl = ApiPreferences.loadApiEndpoints().filedownurl;
				for (int i = 0; i < jsonArray.length(); i++) {
					arrayList.add(DemandSummary.parse(jsonArray.getString(i), baseUrl));
				}
				// Successful rows go to NearbyServiceListUpdater along with both flags, and the
				// early return skips the error handling.
				fragment.activity.runOnUiThread(new NearbyServiceListUpdater(
						fragment, reset, arrayList, pullRefresh));
				return;
			}
			// run_number "3" gets its own error runnable, while any other value gets the retry
			// variant.
			if (runNum.equals("3")) {
				fragment.activity.runOnUiThread(new ShowNearbyErrorStateRunnable(
						fragment, pullRefresh));
			} else {
				fragment.activity.runOnUiThread(new ShowNearbyErrorStateRetryRunnable(
						fragment, pullRefresh));
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, including a failed parse, ends in the alternate error state, so the
			// loading view is never left without a follow-up post.
			fragment.activity.runOnUiThread(new ShowNearbyErrorStateAltRunnable(
					fragment, pullRefresh));
		}
	}

	/**
	 * Blocks on the screening POST, then on a "1" result replaces screenItems and posts
	 * NearbyServiceRefreshTask to draw tabs. A null response, run_number "3", other codes and
	 * parse errors all leave the current tabs untouched.
	 */
	public final void loadScreening() {
		Context context = this.context;
		LoginPreferences.getInstance(this.context);
		String authKey = LoginPreferences.loadUserProfile().userKey;
		LoginPreferences.getInstance(this.context);
		String userId = LoginPreferences.loadUserProfile().userId;
		ArrayList params = ResourceUtils.getCommonParams(context);
		params.add(new BasicNameValuePair("user_key", authKey));
		params.add(new BasicNameValuePair("user_id", userId));
		params.add(new BasicNameValuePair("key", "demandServicerNear"));
		String resStr;
		ApiPreferences.getInstance(context);
		resStr = HttpClient.requestByPost(context, ApiPreferences.loadApiEndpoints().screening,
				params, 0);
		if (resStr != null) {
			try {
				JSONObject jsonObject = new JSONObject(resStr);
				JSONObject queryObj = jsonObject.optJSONObject("query");
				String runNum = queryObj.optString("run_number");
				if (runNum.equals("1")) {
					JSONObject screeningObj = jsonObject
							.optJSONObject("screening");
					JSONArray jsonArray = screeningObj.optJSONArray("item");
					ArrayList arrayList = new ArrayList();
					for (int i = 0; i < jsonArray.length(); i++) {
						ConfigItem it = ConfigItem.parse(jsonArray
								.getString(i));
						arrayList.add(it);
					}
					screenItems = arrayList;
					// Posts only for a non-empty list, although showScreening itself still needs
					// two items to draw anything.
					if (screenItems != null && screenItems.size() > 0) {
						this.activity
								.runOnUiThread(new NearbyServiceRefreshTask(this));
					}
				} else if (runNum.equals("3")) {
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Rebuilds the tab row from screenItems; unlike the demand version it always selects the first
	 * tab and sets only selectedTab.
	 */
	static void showScreening(NearbyServiceFragment fragment) {
		if (fragment.screenItems.size() >= 2) {
			fragment.screenScrollView.smoothScrollTo(0, 0);
			fragment.screenLayout.removeAllViews();
			for (int i = 0; i < fragment.screenItems.size(); i++) {
				ConfigItem item = (ConfigItem) fragment.screenItems.get(i);
				ScreeningTabView tab = new ScreeningTabView(fragment.context);
				tab.setText(item.content);
				if (i == 0) {
					tab.setSelected(true);
					fragment.selectedTab = tab;
				} else {
					tab.setSelected(false);
				}
				// Above three tabs each gets the fixed third-of-screen width and the row scrolls;
				// otherwise the tabs split the width by equal weight.
				if (fragment.screenItems.size() > 3) {
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
							fragment.tabWidth, LinearLayout.LayoutParams.MATCH_PARENT);
					layoutParams.gravity = Gravity.BOTTOM;
					tab.setLayoutParams(layoutParams);
					fragment.screenLayout.addView(tab);
				} else {
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
							0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
					layoutParams.gravity = Gravity.BOTTOM;
					tab.setLayoutParams(layoutParams);
					fragment.screenLayout.addView(tab);
				}
				tab.setOnClickListener(fragment.tabClickListener);
				// The tab's index is stored as its tag for tabClickListener.
				tab.setTag(Integer.valueOf(i));
			}
			fragment.screenLayout.requestLayout();
			fragment.screenBaseLayout.setVisibility(View.VISIBLE);
			String[] titles = new String[fragment.screenItems.size()];
			for (int i = 0; i < fragment.screenItems.size(); i++) {
				titles[i] = ((ConfigItem) fragment.screenItems.get(i)).content;
			}
		}
	}
}
