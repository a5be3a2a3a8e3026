/*
 * Shows the user's chat conversations in a pull-to-refresh list, hosted by either MainActivity or
 * MakeMoneyActivity. A broadcast receiver is registered in onCreate and unregistered in onDestroy.
 * onResume reloads the list only when the host reports this fragment as its current page. loadList
 * posts the paging values with the user's key and id to the myMessageList endpoint and hands the
 * outcome to MessageListCallback; only the no-network result is settled here, by showing a retry
 * error or hiding the overlay.
 */
package com.meldevex.woban.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldevex.woban.R;
import com.meldevex.woban.activity.MainActivity;
import com.meldevex.woban.activity.MakeMoneyActivity;
import com.meldevex.woban.adapter.MessageAdapter;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.net.RequestManager;
import com.meldevex.woban.net.RequestState;
import com.meldevex.woban.util.ApiPreferences;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.widget.LoadingView;
import com.meldevex.woban.widget.TitleView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 消息页面：聊天过的好友列表，两个首页的第 4 页
 */
public class MessageFragment extends BaseFragment {

    /**
     * At most one of these two is set, depending on the host. In any other activity both stay
     * null, and onResume then never loads.
     */
    MainActivity mainActivity;
    MakeMoneyActivity makeMoneyActivity;

    LoadingView loadingView;
    PullToRefreshListView listView;

    // 会话列表
    List list = new ArrayList();
    /**
     * The adapter is built over the same list instance, so rows placed in list are what the
     * adapter shows once it is notified.
     */
    MessageAdapter adapter;
    String content;
    Intent intent;

    /**
     * Passed to the error overlay in loadList. Field initializers run during construction, so it
     * exists before any load can need it.
     */
    View.OnClickListener retryListener = new MessageClickListener2(this);
    private MessageBroadcastReceiver messageReceiver = new MessageBroadcastReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof MainActivity) {
            mainActivity = (MainActivity) getActivity();
        } else if (getActivity() instanceof MakeMoneyActivity) {
            makeMoneyActivity = (MakeMoneyActivity) getActivity();
        }
        // 收到新消息时刷新列表
        activity.registerReceiver(messageReceiver, new IntentFilter("com.meldevex.ACTION_MESSAGE_ACTIVITY"),
                Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        loadingView = (LoadingView) view.findViewById(R.id.mLoadingView);
        listView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);

        TitleView titleView = (TitleView) view.findViewById(R.id.mTitleView);
        titleView.setTitle(ResourceUtils.getString(context, R.string.message));
        titleView.setLeftButton(R.drawable.ic_user_selector, new MessageUserCenterClickListener(this));

        setPullMode(listView, PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new MessageRefreshListener(this));
        adapter = new MessageAdapter(context, list);
        listView.setAdapter(adapter);
        return view;
    }

    /**
     * 显示本页时重新加载列表
     */
    @Override
    public void onResume() {
        super.onResume();
        // Because && binds tighter than ||, this is true when either host is present and names
        // this fragment as current.
        if (null != mainActivity && mainActivity.isCurrentFragment(this) || null != makeMoneyActivity && makeMoneyActivity.isCurrentFragment(this)) {
            // View.post queues the runnable until the view is attached, then runs it on the main
            // thread.
            listView.post(new MessageFragmentLoadRunnable(this));
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate; unregistering a receiver that was never
        // registered would throw.
        activity.unregisterReceiver(messageReceiver);
        super.onDestroy();
    }

    /**
     * Static entry into loadList that always shows the loading overlay. nrs becomes rowCount and
     * page becomes beginRow.
     */
    static void updateSteps(MessageFragment fragment, int nrs, int page) {
        fragment.loadList(nrs, page, true);
    }

    /**
     * 加载会话列表，showLoading 时显示加载动画，失败时显示重试
     */
    final void loadList(int nrs, int page, boolean showLoading) {
        if (showLoading) {
            loadingView.showLoading();
        }
        RequestCallback callback = new MessageListCallback(this, activity.getApplicationContext(), "MessageFragment_loadList");
        // The tag passes showLoading along to MessageListCallback.
        callback.setTag(showLoading);
        String userKey = LoginPreferences.getInstance(context).loadUserProfile().userKey;
        String userId = LoginPreferences.getInstance(context).loadUserProfile().userId;
        // The common parameters come first, then the user fields and the paging values. For
        // example, loadList(20, 0, true) sends beginRow "0" and rowCount "20".
        ArrayList basicNameValuePairs = ResourceUtils.getCommonParams(context);
        basicNameValuePairs.add(new BasicNameValuePair("user_key", userKey));
        basicNameValuePairs.add(new BasicNameValuePair("user_id", userId));
        basicNameValuePairs.add(new BasicNameValuePair("beginRow", String.valueOf(page)));
        basicNameValuePairs.add(new BasicNameValuePair("rowCount", String.valueOf(nrs)));
        RequestParams params = new RequestParams();
        params.addBodyParameter(basicNameValuePairs);

        // 不带 sender_id 的聊天记录请求：每个好友一条，count 为未读数
        RequestState resStatus = RequestManager.getInstance().request(context,
                ApiPreferences.getInstance(context).loadApiEndpoints().myMessageList, params, callback);
        // Any other request state returns without touching the overlay here.
        if (RequestState.NO_NET.equals(resStatus)) {
            // The retry error appears only when the overlay was raised and nothing is listed yet.
            // Otherwise the existing rows stay visible and the overlay is simply hidden.
            if (showLoading && (list == null || list.size() == 0)) {
                loadingView.showError(R.drawable.ic_no_data,
                        ResourceUtils.getString(context, R.string.com_error_info_net_again), retryListener);
            } else {
                loadingView.hide();
            }
            // Runs MessageRefreshCompleteRunnable on the UI thread after the overlay change, on
            // the no-network path only.
            activity.runOnUiThread(new MessageRefreshCompleteRunnable(this));
        }
    }
}
