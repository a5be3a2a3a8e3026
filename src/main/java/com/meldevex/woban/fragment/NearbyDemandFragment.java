/*
 * Shows nearby demands in a pull-to-refresh list, with a row of sort tabs above it. Each request
 * carries the logged-in user's key and id, and the list request also carries the device
 * coordinate. When the fragment resumes as the current page of a MakeMoneyActivity host,
 * loadScreening asks the screening endpoint for tab configs. showScreening turns the resulting
 * screenItems into tabs and sets selectedItem. loadDemandList then pages through the demand list,
 * adding the selected tab's sort field and direction once a tab exists. takeOrder and
 * acceptWxOrder post an accept request for a single demand, and each shows the loading overlay
 * while it waits.
 */
package com.meldevex.woban.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.meldevex.woban.R;
import com.meldevex.woban.activity.MakeMoneyActivity;
import com.meldevex.woban.adapter.NearbyDemandAdapter;
import com.meldevex.woban.model.ConfigItem;
import com.meldevex.woban.model.Coordinate;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.net.RequestManager;
import com.meldevex.woban.net.RequestState;
import com.meldevex.woban.util.ApiPreferences;
import com.meldevex.woban.util.AddressUtils;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.widget.LoadingView;
import com.meldevex.woban.widget.ScreeningTabView;
import com.meldevex.woban.widget.TitleView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class NearbyDemandFragment extends BaseFragment {
    private TitleView titleView;

    PullToRefreshListView listView;
    LoadingView loadingView;
    /**
     * Backing list shared with the adapter; its current size is the starting row for a load-more
     * page.
     */
    ArrayList demandList;

    NearbyDemandAdapter adapter;
    /**
     * ConfigItem entries from the screening response, one per tab; showScreening draws nothing
     * unless there are at least two.
     */
    ArrayList screenItems;
    LinearLayout screenBaseLayout;

    HorizontalScrollView screenScrollView;
    LinearLayout screenLayout;
    private int screenWidth;
    /**
     * One third of the screen width in pixels, used as the fixed tab width when there are more
     * than three tabs.
     */
    int tabWidth;
    ScreeningTabView selectedTab;

    /**
     * Tab config whose fieldName and seq drive the list sort order; while it is null the list is
     * requested without sort parameters.
     */
    ConfigItem selectedItem;
    /**
     * Index of the chosen tab; it is not cleared when the view is recreated, so rebuilding the tab
     * row keeps the same tab selected if it is still in range.
     */
    int selectedIndex;

    /**
     * Set only when the host is a MakeMoneyActivity; otherwise it stays null and onResume never
     * loads.
     */
    MakeMoneyActivity activity;
    Intent intent;

    /*
     * 列表加载异常之后，用户点击重试按钮后的回调监听器
     */
    View.OnClickListener retryListener = new NearbyRetryClickListener(this);
    /*
     * 列表的item点击监听器
     */
    private AdapterView.OnItemClickListener itemClickListener = new NearbyItemClickListener(this);
    /*
     * 筛选标签的点击监听器
     */
    View.OnClickListener tabClickListener = new SortTabClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null && getActivity() instanceof MakeMoneyActivity) {
            activity = (MakeMoneyActivity) getActivity();
        }
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        // Dividing by 3.0 and then truncating gives, for a 1080 px wide screen, tabs of 360 px, so
        // three fit across the screen and any further tabs scroll.
        tabWidth = (int) (screenWidth / 3.0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nearby_demand, container,
                false);
        titleView = (TitleView) view.findViewById(R.id.mTitleView);
        titleView.setTitle(ResourceUtils.getString(context,R.string.com_nearby_demand));
        titleView.setRightButton(R.drawable.ic_user_selector, new UserCenterClickListener(this));
        loadingView = (LoadingView) view.findViewById(R.id.mLoadingView);
        screenBaseLayout = (LinearLayout) view
                .findViewById(R.id.llScreeingBaseLayout);
        screenScrollView = (HorizontalScrollView) view
                .findViewById(R.id.hsvScreeningView);
        screenLayout = (LinearLayout) view.findViewById(R.id.llScreeningLayout);
        listView = (PullToRefreshListView) view
                .findViewById(R.id.mPullRefreshListView);
        // BOTH allows pulling down from the top and pulling up from the bottom; each gesture
        // reaches NearbyRefreshListener.
        setPullMode(listView, PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new NearbyRefreshListener(this));
        // The list and the selection are reset each time the view is inflated, so the new adapter
        // starts from an empty list; selectedIndex is deliberately kept.
        demandList = new ArrayList();
        screenItems = new ArrayList();
        selectedTab = null;
        selectedItem = null;
        // The adapter holds this same demandList instance, so it must be mutated in place rather
        // than replaced.
        adapter = new NearbyDemandAdapter(context, this, demandList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        return view;
    }

    /**
     * Shows a white-backed loading overlay and posts the user's credentials to the screening
     * endpoint; NearbyScreeningCallback receives the result, and the overlay is hidden at once if
     * the request manager reports no network.
     */
    final void loadScreening() {
        loadingView.showLoadingWithBackground(R.color.com_white);
        NearbyScreeningCallback screeningCallback = new NearbyScreeningCallback(this,
                getActivity().getApplicationContext(), "NearbyDemandFragment_screening");

        Context context = this.context;
        // getInstance is called before every loadUserProfile read, with its result unused; keep
        // that pairing whenever a profile read is added or moved.
        LoginPreferences.getInstance(this.context);
        String authKey = LoginPreferences.loadUserProfile().userKey;
        LoginPreferences.getInstance(this.context);
        String userId = LoginPreferences.loadUserProfile().userId;

        ArrayList params = ResourceUtils.getCommonParams(context);
        params.add(new BasicNameValuePair("user_key", authKey));
        params.add(new BasicNameValuePair("user_id", userId));
        // The key names which list's tab set is requested; NearbyServiceFragment sends a different
        // key to the same screening endpoint.
        params.add(new BasicNameValuePair("key", "demandList"));
        com.lidroid.xutils.http.RequestParams requestParams = new com.lidroid.xutils.http.RequestParams();
        requestParams.addBodyParameter(params);
        RequestManager requestManager = RequestManager.getInstance();
        RequestState resStatus;
        ApiPreferences.getInstance(context);
        resStatus = requestManager.request(context, ApiPreferences
                .loadApiEndpoints().screening, requestParams,
                screeningCallback);
        if (RequestState.NO_NET.equals(resStatus)) {
            loadingView.hide();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Loading only for the current fragment keeps hidden pages in the same host from firing
        // requests on resume.
        if (activity!=null && activity.isCurrentFragment(this)) {
            loadScreening();
        }
    }

    /**
     * A refresh starts at row 0, while a load-more continues from the current size; with 30 items
     * loaded, a load-more asks for beginRow 30 and rowCount 15.
     */
    final void loadDemandList(boolean refresh) {
        NearbyDemandFragment fragment = this;
        int beginRow = 0;
        if (!refresh) {
            beginRow = fragment.demandList.size();
        }
        Coordinate location = AddressUtils.getCoordinate(fragment.context);
        RequestCallback listCallback = new NearbyDemandLoadCallback(fragment,
                fragment.getActivity().getApplicationContext(), "NearbyDemandFragmentt_updateList");
        // The refresh flag travels as the callback's tag, so the response handler can tell a
        // refresh apart from an appended page.
        listCallback.setTag(Boolean.valueOf(refresh));
        RequestState resStatus = RequestState.NORMAL;
        // The two branches differ only in orderField and orderSeq, which are sent only after
        // showScreening has chosen a tab.
        if (fragment.selectedItem != null) {
            Context context = fragment.context;
            LoginPreferences.getInstance(fragment.context);
            String authKey = LoginPreferences.loadUserProfile().userKey;
            LoginPreferences.getInstance(fragment.context);
            String userId = LoginPreferences.loadUserProfile().userId;

            ArrayList params = ResourceUtils.getCommonParams(context);
            params.add(new BasicNameValuePair("user_key", authKey));
            params.add(new BasicNameValuePair("user_id", userId));
            params.add(new BasicNameValuePair("lon", location.longitude));
            params.add(new BasicNameValuePair("lat", location.latitude));
            params.add(new BasicNameValuePair("orderField", fragment.selectedItem.fieldName));
            params.add(new BasicNameValuePair("orderSeq", fragment.selectedItem.seq));
            params.add(new BasicNameValuePair("beginRow", String.valueOf(beginRow)));
            // Page size is fixed at 15 rows per request.
            params.add(new BasicNameValuePair("rowCount", String.valueOf(15)));
            com.lidroid.xutils.http.RequestParams requestParams = new com.lidroid.xutils.http.RequestParams();
            requestParams.addBodyParameter(params);
            RequestManager requestManager = RequestManager.getInstance();
            ApiPreferences.getInstance(context);
            resStatus = requestManager.request(context, ApiPreferences
                    .loadApiEndpoints().demandList, requestParams,
                    listCallback);
        } else {
            Context context = fragment.context;
            LoginPreferences.getInstance(fragment.context);
            String authKey = LoginPreferences.loadUserProfile().userKey;
            LoginPreferences.getInstance(fragment.context);
            String userId = LoginPreferences.loadUserProfile().userId;

            ArrayList params = ResourceUtils.getCommonParams(context);
            params.add(new BasicNameValuePair("user_key", authKey));
            params.add(new BasicNameValuePair("user_id", userId));
            params.add(new BasicNameValuePair("lon", location.longitude));
            params.add(new BasicNameValuePair("lat", location.latitude));
            params.add(new BasicNameValuePair("beginRow", String.valueOf(beginRow)));
            params.add(new BasicNameValuePair("rowCount", String.valueOf(15)));
            com.lidroid.xutils.http.RequestParams requestParams = new com.lidroid.xutils.http.RequestParams();
            requestParams.addBodyParameter(params);
            RequestManager requestManager = RequestManager.getInstance();
            ApiPreferences.getInstance(context);
            resStatus = requestManager.request(context, ApiPreferences
                    .loadApiEndpoints().demandList, requestParams,
                    listCallback);
        }
        // With no network, a refresh keeps any rows already shown and hides the overlay, but an
        // empty list gets the no-data error with a retry button; NearbyRefreshRunnable is posted
        // to the UI thread in both the refresh and the load-more case.
        if (RequestState.NO_NET.equals(resStatus)) {
            if (refresh) {
                if (fragment.demandList != null && fragment.demandList.size() != 0) {
                    fragment.loadingView.hide();
                } else {
                    fragment.loadingView.showError(R.drawable.ic_no_data,
                            ResourceUtils.getString(fragment.context, R.string.com_error_info_net_again),
                            fragment.retryListener);
                }
            }
            fragment.getActivity().runOnUiThread(new NearbyRefreshRunnable(fragment));
        }
    }

    /**
     * Sends the demand and demander ids to the take-order URL; AcceptDemandCallback handles the
     * reply, and the overlay is hidden immediately only when there is no network.
     */
    public final void takeOrder(final String demandId, final String demanderId) {
        loadingView.showLoading();
        AcceptDemandCallback demandAcceptCallback = new AcceptDemandCallback(this, getActivity().getApplicationContext(),
                "NearbyDemandFragment_takeOrder");

        Context context = this.context;
        LoginPreferences.getInstance(this.context);
        String authKey = LoginPreferences.loadUserProfile().userKey;
        LoginPreferences.getInstance(this.context);
        String userId = LoginPreferences.loadUserProfile().userId;

        ArrayList params = ResourceUtils.getCommonParams(context);
        params.add(new BasicNameValuePair("user_key", authKey));
        params.add(new BasicNameValuePair("user_id", userId));
        params.add(new BasicNameValuePair("demandId", demandId));
        params.add(new BasicNameValuePair("demanderId", demanderId));
        com.lidroid.xutils.http.RequestParams requestParams = new com.lidroid.xutils.http.RequestParams();
        requestParams.addBodyParameter(params);
        RequestManager requestManager = RequestManager.getInstance();
        RequestState resStatus;
        resStatus = requestManager.request(context,
                "http://app.orders.example:8002/appServer/server/api/v2/order/takeOrder.shtml",
                requestParams, demandAcceptCallback);
        if (RequestState.NO_NET.equals(resStatus)) {
            loadingView.hide();
        }
    }

    /**
     * Accepts a demand through the second order service; serviceId is filled from the same profile
     * userId that is sent as user_id.
     */
    public final void acceptWxOrder(final String demandId) {
        loadingView.showLoading();
        NearbyOrderCallback demandAcceptCallback = new NearbyOrderCallback(this, getActivity().getApplicationContext(),
                "NearbyDemandFragment_demandAcceptWX");

        Context context = this.context;
        LoginPreferences.getInstance(this.context);
        String authKey = LoginPreferences.loadUserProfile().userKey;
        LoginPreferences.getInstance(this.context);
        String userId = LoginPreferences.loadUserProfile().userId;
        LoginPreferences.getInstance(this.context);
        String serviceId = LoginPreferences.loadUserProfile().userId;

        ArrayList params = ResourceUtils.getCommonParams(context);
        params.add(new BasicNameValuePair("user_key", authKey));
        params.add(new BasicNameValuePair("user_id", userId));
        params.add(new BasicNameValuePair("demandId", demandId));
        params.add(new BasicNameValuePair("serviceId", serviceId));
        com.lidroid.xutils.http.RequestParams requestParams = new com.lidroid.xutils.http.RequestParams();
        requestParams.addBodyParameter(params);
        RequestManager requestManager = RequestManager.getInstance();
        RequestState resStatus;
        resStatus = requestManager.request(context,
                "http://weixin.orders.example/app-WEIXIN/order/acceptOrder.do",
                requestParams, demandAcceptCallback);
        if (RequestState.NO_NET.equals(resStatus)) {
            loadingView.hide();
        }
    }

    /**
     * Static, so callbacks and runnables can rebuild the tabs on the UI thread from the fragment's
     * screenItems; it rebuilds from scratch by clearing the row and scrolling it back to the
     * start.
     */
    static void showScreening(NearbyDemandFragment fragment) {
        if (fragment.screenItems.size() >= 2) {
            fragment.screenScrollView.smoothScrollTo(0, 0);
            fragment.screenLayout.removeAllViews();
            for (int i = 0; i < fragment.screenItems.size(); i++) {
                ConfigItem item = (ConfigItem) fragment.screenItems.get(i);
                ScreeningTabView tab = new ScreeningTabView(fragment.context);
                tab.setText(item.content);
                // The ConfigItem is attached to its tab view alongside the index tag set at the
                // end of the loop.
                tab.setCustomExtendData(item);
                // 可排序的标签显示排序方向图标
                if (!TextUtils.isEmpty(item.isAll) && item.isAll.equals("1")
                        && !TextUtils.isEmpty(item.seq)) {
                    // Any non-empty seq other than "desc" is shown as ascending.
                    if ("desc".equals(item.seq)) {
                        tab.setSortOrder("desc");
                    } else {
                        tab.setSortOrder("asc");
                    }
                    tab.setIconVisibility(View.VISIBLE);
                } else {
                    tab.setIconVisibility(View.GONE);
                }
                // If the saved index is still in range, that tab is selected; otherwise the first
                // tab is selected and the index resets, so a saved index of 4 with only 3 items
                // becomes 0.
                if (fragment.screenItems.size() > fragment.selectedIndex) {
                    if (fragment.selectedIndex == i) {
                        tab.setSelected(true);
                        fragment.selectedTab = tab;
                        fragment.selectedItem = item;
                    } else {
                        tab.setSelected(false);
                    }
                } else if (i == 0) {
                    tab.setSelected(true);
                    fragment.selectedTab = tab;
                    fragment.selectedItem = item;
                    fragment.selectedIndex = 0;
                } else {
                    tab.setSelected(false);
                }
                // More than three tabs use the fixed third-of-screen width and scroll
                // horizontally; two or three tabs share the row equally by weight, so two tabs
                // each take half.
                if (fragment.screenItems.size() > 3) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(fragment.tabWidth,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.gravity = Gravity.BOTTOM;
                    tab.setLayoutParams(layoutParams);
                    fragment.screenLayout.addView(tab);
                } else {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                            LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
                    layoutParams.gravity = Gravity.BOTTOM;
                    tab.setLayoutParams(layoutParams);
                    fragment.screenLayout.addView(tab);
                }
                tab.setOnClickListener(fragment.tabClickListener);
                // The tag holds the tab's position, letting the shared tabClickListener tell tabs
                // apart.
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
