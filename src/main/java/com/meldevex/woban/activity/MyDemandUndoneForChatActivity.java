/*
 * Lists the unfinished demands tied to the service id from the launching intent, in a
 * pull-to-refresh list that pages 15 rows at a time, and lets the user cancel a demand. onResume
 * calls loadData, which shows the loading view and requests the first page. Pull gestures, item
 * clicks and error retry each go through a listener object that is given this activity. updateList
 * sends the user key, user id, service id and paging window with a DemandListCallback tagged with
 * isRefresh. cancelDemand sends the chosen demand's id with a DemandDeleteCallback tagged with its
 * position, and both methods handle only the no-network result themselves.
 */
package com.meldevex.woban.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.meldevex.woban.R;
import com.meldevex.woban.adapter.MyDemandUndoneForChatAdapter;
import com.meldevex.woban.model.Demand;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.net.RequestManager;
import com.meldevex.woban.net.RequestState;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ServerApi;
import com.meldevex.woban.widget.LoadingView;
import com.meldevex.woban.widget.TitleView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 我的未完成需求页面（聊天）
 */
public class MyDemandUndoneForChatActivity extends BaseActivityWithoutFragment {
    PullToRefreshListView refreshListView;
    LoadingView loadingView;
    List<Demand> dataList;
    /**
     * Set once in onCreate from the "service_id" extra. If the extra is absent it stays null, and
     * null is then sent as service_id.
     */
    private String serviceId;
    private TitleView titleView;
    MyDemandUndoneForChatAdapter adapter;
    View.OnClickListener errorRetryListener = new DemandUndoneBackListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_damends_undone_chat);
        if (getIntent() != null) {
            serviceId = getIntent().getStringExtra("service_id");
        }
        titleView = (TitleView) findViewById(R.id.mTitleView);
        titleView.setTitle(ResourceUtils.getString(context, R.string.com_current_order));
        titleView.setLeftButton(R.drawable.ic_com_back, new DemandUndoneCloseListener(this));

        loadingView = (LoadingView) findViewById(R.id.mLoadingView);

        refreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);// 支持上下拉加载
        refreshListView.setPullToRefreshOverScrollEnabled(false);// 禁用溢模式

        //刷新标签
        refreshListView.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.view_xlistview_header_hint_normal));
        refreshListView.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.view_xlistview_header_hint_ready));
        refreshListView.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.view_xlistview_header_hint_loading));

        refreshListView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.view_xlistview_footer_hint_normal));
        refreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.view_xlistview_footer_hint_ready));
        refreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.view_xlistview_header_hint_loading));
        refreshListView.setOnRefreshListener(new DemandUndoneRefreshListener(this));

        // The adapter holds the same dataList reference that updateList measures for paging and
        // that cancelDemand indexes into.
        adapter = new MyDemandUndoneForChatAdapter(context, dataList,this);
        refreshListView.setAdapter(adapter);

        refreshListView.setOnItemClickListener(itemClickListener);
    }

    public final void loadData() {
        // When the loading view was not found, the whole load is skipped and no request is made.
        if (loadingView != null) {
            loadingView.showLoading();
            updateList(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    /**
     * Example: with 15 demands shown, a pull-up (isRefresh false) sends beginRow 15 and rowCount
     * 15, asking for rows 15 to 29. A refresh always sends beginRow 0.
     */
    void updateList(final boolean isRefresh) {
        final int beginRow = isRefresh ? 0 : dataList.size();
        // 每页条数
        final String limit = String.valueOf(15);
        RequestCallback reqCallback = new DemandListCallback(this, activityInstance.getApplicationContext(), "MyDemandUndoneForChatActivity_updateList");
        // The callback carries isRefresh, since the response alone does not say which kind of load
        // was requested.
        reqCallback.setTag(isRefresh);
        LoginPreferences.getInstance(context);
        String user_key = LoginPreferences.loadUserProfile().userKey;
        LoginPreferences.getInstance(context);
        String user_id = LoginPreferences.loadUserProfile().userId;
        String service_id = this.serviceId;
        ArrayList params = ResourceUtils.getCommonParams(activityInstance);
        params.add(new BasicNameValuePair("user_key", user_key));
        params.add(new BasicNameValuePair("user_id", user_id));
        params.add(new BasicNameValuePair("service_id", service_id));
        params.add(new BasicNameValuePair("beginRow", String.valueOf(beginRow)));
        params.add(new BasicNameValuePair("rowCount", String.valueOf(limit)));
        RequestParams reqParams = new RequestParams();
        reqParams.addBodyParameter(params);
        // This endpoint is written in the code rather than read from ApiPreferences, so changing
        // the server means editing this line.
        String serverUrl = "http://app.server.example:8002/NSWBkjA/server/api/v2/seller/demanderUnfinishDemandList.shtml";
        RequestState resStatus = RequestManager.getInstance().request(activityInstance, serverUrl, reqParams, reqCallback);
        // With no network, a refresh with no rows shows the retry error, a refresh with rows only
        // hides the loader, and a page load changes nothing.
        if (RequestState.NO_NET.equals(resStatus)) {// send request failed -> network unavailable
            if (isRefresh) {
                if (dataList == null || dataList.size() == 0) {// has no data
                    loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(context, R.string.com_error_info_net_again), errorRetryListener);
                } else {
                    loadingView.hide();
                }
            }
        }
    }

    private AdapterView.OnItemClickListener itemClickListener = new DemandUndoneItemClickListener(this);

    /**
     * 取消需求
     */
    public final void cancelDemand(int position) {
        loadingView.showLoading();
        RequestCallback reqCallback = new DemandDeleteCallback(this, activityInstance.getApplicationContext(), "MyDemandUndoneFragment_cancelDemand");
        reqCallback.setTag(position);
        Demand demand = (Demand) dataList.get(position);
        LoginPreferences.getInstance(this.context);
        String user_key = LoginPreferences.loadUserProfile().userKey;
        LoginPreferences.getInstance(this.context);
        String user_id = LoginPreferences.loadUserProfile().userId;
        RequestState resStatus = ServerApi.requestDemandDetail(context, user_key, user_id, demand.demandId, reqCallback);
        if (RequestState.NO_NET.equals(resStatus)) {
            loadingView.hide();
        }
    }
}
