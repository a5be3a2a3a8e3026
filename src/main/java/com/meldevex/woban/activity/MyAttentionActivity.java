/*
 * Shows the signed-in user's followed users in a pull-to-refresh list that pages 15 rows at a
 * time, and lets the user cancel a follow. onResume calls loadData, which shows the loading view
 * and then calls updateListData(true). The pull, retry and item-click listeners are each handed
 * this activity. updateListData and cancelAttention both read the user key and id from
 * LoginPreferences, send one request whose callback is tagged with either a flag or a row index,
 * and handle only the no-network result themselves. dataList is shared by the adapter, the paging
 * offset and cancelAttention's row lookup.
 */
package com.meldevex.woban.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.meldevex.woban.R;
import com.meldevex.woban.adapter.MyAttentionAdapter;
import com.meldevex.woban.model.FollowUser;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.net.RequestManager;
import com.meldevex.woban.net.RequestState;
import com.meldevex.woban.util.ApiPreferences;
import com.meldevex.woban.util.LogUtils;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ServerApi;
import com.meldevex.woban.util.ToastUtils;
import com.meldevex.woban.widget.LoadingView;
import com.meldevex.woban.widget.TitleView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 显示我的关注列表
 */
public class MyAttentionActivity extends BaseActivityWithoutFragment {
    PullToRefreshListView refreshListView;
    LoadingView loadingView;
    private TitleView titleView;
    MyAttentionAdapter adapter;
    List dataList;
    /**
     * Retry handler passed to loadingView.showError when the first page cannot be sent. As a field
     * initializer it is built at construction, before onCreate runs.
     */
    View.OnClickListener errorRetryListener = new RefreshClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_attention);
        loadingView = (LoadingView) findViewById(R.id.mLoadingView);

        // 设置标题栏
        titleView = (TitleView) findViewById(R.id.mTitleView);
        titleView.setTitle(ResourceUtils.getString(context, R.string.com_my_care));
        titleView.setLeftButton(R.drawable.ic_com_back,new BackClickListener2(this));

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


        // Header and footer pulls both go to AttentionPullRefreshListener, which is handed this
        // activity.
        refreshListView.setOnRefreshListener(new AttentionPullRefreshListener(this));
        refreshListView.setOnItemClickListener(itemClickListener);

        // The adapter receives the same dataList reference that updateListData measures for paging
        // and that cancelAttention indexes into, along with the activity itself.
        adapter = new MyAttentionAdapter(context, MyAttentionActivity.this, dataList);
        refreshListView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests the first page again on every resume, not only after the first creation.
        loadData();
    }

    final void loadData() {
        loadingView.showLoading();
        updateListData(true);
    }

    /**
     * A refresh asks for rows starting at 0, while a page load starts at the current list size.
     * Example: with 30 rows loaded, isRefresh false sends beginRow 30 and rowCount 15, which asks
     * for rows 30 to 44.
     */
    void updateListData(final boolean isRefresh) {
        final int beginRow = isRefresh ? 0 : dataList.size();
        // 每页条数
        final String limit = String.valueOf(15);
        RequestCallback reqCallback = new AttentionListCallback(this, activityInstance.getApplicationContext(), "MyAttentionActivity_updateListData");
        // The tag carries isRefresh along with the callback, because the response by itself does
        // not say which kind of load was requested.
        reqCallback.setTag(isRefresh);
        // getInstance is called before each static loadUserProfile call, and its return value is
        // discarded.
        LoginPreferences.getInstance(context);
        String user_key = LoginPreferences.loadUserProfile().userKey;
        LoginPreferences.getInstance(context);
        String user_id = LoginPreferences.loadUserProfile().userId;
        ArrayList params = ResourceUtils.getCommonParams(context);
        params.add(new BasicNameValuePair("user_key", user_key));
        params.add(new BasicNameValuePair("user_id", user_id));
        params.add(new BasicNameValuePair("beginRow", String.valueOf(beginRow)));
        // limit is already the string "15", so String.valueOf returns it unchanged as rowCount.
        params.add(new BasicNameValuePair("rowCount", String.valueOf(limit)));

        RequestParams reqParams = new RequestParams();
        reqParams.addBodyParameter(params);
        ApiPreferences.getInstance(context);
        // The endpoint is read from ApiPreferences, with getInstance called first, the same
        // pattern used for the login profile.
        String serverUrl = ApiPreferences.loadApiEndpoints().attentionList;
        RequestState resStatus = RequestManager.getInstance().request(context, serverUrl, reqParams, reqCallback);

        // Only NO_NET is handled here. Any other state means RequestManager took the request, and
        // the outcome arrives through the callback.
        if (RequestState.NO_NET.equals(resStatus)) {// send request failed -> network unavailable
            // A failed page load leaves the loading view untouched. A failed refresh shows the
            // retry error only when there are no rows to show; otherwise it hides the loader and
            // keeps the old rows.
            if (isRefresh) {
                if (dataList == null || dataList.size() == 0) {// has no data
                    loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(context, R.string.com_error_info_net_again), errorRetryListener);
                } else {
                    loadingView.hide();
                }
            }

            // Runs for every no-network case, whether refresh or page load, and posts
            // AttentionListRefresher onto the UI thread.
            runOnUiThread(new AttentionListRefresher(this));
        }
    }

    /**
     * cancelAttention
     */
    public final void cancelAttention(int position) {
        LogUtils.logIfEnabled();

        RequestCallback reqCallback = new CancelAttentionCallback(this, activityInstance.getApplicationContext(), "MyAttentionActivity_cancelAttentionAction");
        reqCallback.setTag(position);
        FollowUser fu = (FollowUser) dataList.get(position);
        LoginPreferences.getInstance(this.context);
        String user_key = LoginPreferences.loadUserProfile().userKey;
        LoginPreferences.getInstance(this.context);
        String user_id = LoginPreferences.loadUserProfile().userId;
        RequestState resStatus = ServerApi.getServiceDetail(context, user_key, user_id, fu.beFollowId, reqCallback);
        if (RequestState.NO_NET.equals(resStatus)) {
            ToastUtils.showShortToast(activityInstance, ResourceUtils.getString(context, R.string.com_error_info_net_error));
        }
    }

    /**
     * Although it is declared after the methods, this is still a field initializer, so it exists
     * before onCreate registers it on the list.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AttentionItemClickListener(this);
}
