/*
 * Shows a service provider's unfinished orders with one demander, in a pull-to-refresh list that
 * pages 15 rows at a time, and lets the provider accept, complete or finish an order. onResume
 * calls loadData, which shows the loading view and requests the first page. Pull gestures, item
 * clicks and error retry go through listener objects that are given this activity. updateList,
 * getDemand, completeOrder and finishDemandWx each read the user key and id from LoginPreferences,
 * send one request with its own callback type, and handle only the no-network result themselves.
 */
package com.meldevex.woban.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.meldevex.woban.R;
import com.meldevex.woban.adapter.MyServiceUndoneForChatAdapter;
import com.meldevex.woban.model.ServiceListItem;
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
 * 服务者未处理聊天室
 */
public class MyServiceUndoneForChatActivity extends BaseActivityWithoutFragment {
    PullToRefreshListView refreshListView;
    LoadingView loadingView;
    private TitleView titleView;
    /**
     * Read once from the "demander_id" extra and sent with every list request.
     */
    private String demanderId;
    MyServiceUndoneForChatAdapter adapter;
    List<ServiceListItem> dataList;
    View.OnClickListener errorRetryListener = new ServiceUndoneBackClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_my_service_undone_chat);
        if (getIntent() != null) {
            demanderId = getIntent().getStringExtra("demander_id");
        }
        titleView = (TitleView) findViewById(R.id.mTitleView);
        titleView.setTitle(ResourceUtils.getString(context, R.string.com_current_order));
        titleView.setLeftButton(R.drawable.ic_com_back, new ServiceUndoneCloseListener(this));

        loadingView = (LoadingView) findViewById(R.id.mLoadingView);
        refreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        // Turns on both pull directions through setPullMode.
        setPullMode(refreshListView, PullToRefreshBase.Mode.BOTH);
        refreshListView.setOnRefreshListener(new ServiceUndoneRefreshListener(this));
        adapter = new MyServiceUndoneForChatAdapter(context, MyServiceUndoneForChatActivity.this, dataList);
        refreshListView.setAdapter(adapter);
        refreshListView.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    /**
     * loadData
     */
    final void loadData() {
        if (loadingView != null) {
            loadingView.showLoading();
            updateList(true);
        }
    }

    /**
     * A null dataList is treated as a refresh: beginRow becomes 0 and the tag is true even when
     * isRefresh was false. Example: with 20 rows loaded, a pull-up sends beginRow 20 and rowCount
     * 15.
     */
    void updateList(final boolean isRefresh) {
        final int beginRow = (isRefresh || dataList == null) ? 0 : dataList.size();
        // 每页条数
        final String limit = String.valueOf(15);
        RequestCallback reqCallback = new DemandListHandler(this, activityInstance.getApplicationContext(), "MyServiceUndoneForChatActivity_updateList");
        reqCallback.setTag(isRefresh || dataList == null);
        LoginPreferences.getInstance(context);
        String user_key = LoginPreferences.loadUserProfile().userKey;
        LoginPreferences.getInstance(context);
        String user_id = LoginPreferences.loadUserProfile().userId;
        String demander_id = this.demanderId;
        ArrayList params = ResourceUtils.getCommonParams(activityInstance);
        params.add(new BasicNameValuePair("user_key", user_key));
        params.add(new BasicNameValuePair("user_id", user_id));
        params.add(new BasicNameValuePair("demander_id", demander_id));
        params.add(new BasicNameValuePair("beginRow", String.valueOf(beginRow)));
        params.add(new BasicNameValuePair("rowCount", String.valueOf(limit)));
        RequestParams reqParams = new RequestParams();
        reqParams.addBodyParameter(params);
        // This endpoint is written in the code rather than read from ApiPreferences, so changing
        // the server means editing this line.
        String serverUrl = "http://app.server.example:8002/NSWBkjA/server/api/v2/seller/serverUnfinishDemandList.shtml";
        RequestState resStatus = RequestManager.getInstance().request(activityInstance, serverUrl, reqParams, reqCallback);
        // With no network, a refresh with no rows shows the retry error, a refresh with rows hides
        // the loader, and a page load changes nothing.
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

    /**
     * getDemand
     */
    public final void getDemand(String demandId, String service_id) {
        loadingView.showLoading();
        RequestCallback reqCallback = new AcceptOrderHandler(this, activityInstance.getApplicationContext(), "MyServiceUndoneForChatActivity_getDemand");
        LoginPreferences.getInstance(this.context);
        String user_key = LoginPreferences.loadUserProfile().userKey;
        LoginPreferences.getInstance(this.context);
        String user_id = LoginPreferences.loadUserProfile().userId;
        String demander_id = demandId;
        String service = service_id;
        RequestState resStatus = ServerApi.applyOrder(activityInstance, user_key, user_id, demander_id, service, reqCallback);
        if (RequestState.NO_NET.equals(resStatus)) {
            loadingView.hide();
        }
    }

    /***
     *完成订单**/
    public final void completeOrder(String demandId) {
        loadingView.showLoading();
        RequestCallback reqCallback = new ServiceCompleteCallback(this, activityInstance.getApplicationContext(), "MyServiceUndoneFragment_servicerCompleteOrder");
        LoginPreferences.getInstance(context);
        String user_key = LoginPreferences.loadUserProfile().userKey;
        LoginPreferences.getInstance(context);
        String user_id = LoginPreferences.loadUserProfile().userId;
        RequestState resStatus = ServerApi.requestCompleteOrder(activityInstance, user_key, user_id, demandId, reqCallback);
        if (RequestState.NO_NET.equals(resStatus)) {
            loadingView.hide();
        }
    }

    /***
     *微信完成
     ***/
    public final void finishDemandWx(String demandId) {
        loadingView.showLoading();
        RequestCallback reqCallback = new CompleteOrderHandler(this, activityInstance.getApplicationContext(), "MyServiceUndoneForChatActivity_overDemandWX");
        LoginPreferences.getInstance(context);
        String user_key = LoginPreferences.loadUserProfile().userKey;
        LoginPreferences.getInstance(context);
        String user_id = LoginPreferences.loadUserProfile().userId;
        RequestState resStatus = ServerApi.finishOrder(activityInstance, user_key, user_id, demandId, reqCallback);
        if (RequestState.NO_NET.equals(resStatus)) {
            loadingView.hide();
        }
    }

    /**
     * This field initializer runs at construction, so the listener exists before onCreate
     * registers it on the list.
     */
    private AdapterView.OnItemClickListener itemClickListener = new ServiceUndoneItemClickListener(this);
}
