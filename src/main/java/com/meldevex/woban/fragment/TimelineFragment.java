/*
 * Shows the friends' timeline in a pull-to-refresh list and sends praise requests. The host may be
 * MainActivity or MakeMoneyActivity; onResume reloads only when the host reports this fragment as
 * current and the static shouldRefresh is set. Each load takes StepCounter.stepSize as the row
 * count, resets StepCounter, and posts beginRow and rowCount to the friendsDynamic endpoint from
 * ApiPreferences, with TimelineDynamicsCallback handling the reply. Without network,
 * StepCounter.stepped decides whether timelines or cachedTimelines decides between the error view
 * and hiding the spinner. Static helpers expose the loads, the praise request and a
 * TimelineMessageHandler to other classes in the package.
 */
package com.meldevex.woban.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meldevex.woban.R;
import com.meldevex.woban.activity.MainActivity;
import com.meldevex.woban.activity.MakeMoneyActivity;
import com.meldevex.woban.adapter.TimelineAdapter;
import com.meldevex.woban.model.Post;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.net.RequestManager;
import com.meldevex.woban.net.RequestState;
import com.meldevex.woban.util.ApiPreferences;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.StepCounter;
import com.meldevex.woban.widget.LoadingView;
import com.meldevex.woban.widget.TitleView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class TimelineFragment extends BaseFragment {

    /**
     * Static, so it is shared by every instance; onResume reads it, and nothing in this class
     * clears it.
     */
    public static boolean shouldRefresh = false;

    /**
     * onCreate sets at most one of these two, according to the host activity's type.
     */
    MainActivity mainActivity;
    MakeMoneyActivity makeMoneyActivity;

    private TitleView titleView;
    LoadingView loadingView;

    // 好友动态列表
    PullToRefreshListView pullRefreshListView;

    // 底部布局
    private LinearLayout bottomLayout;

    // 底部评论文本框
    private EditText contentInput;
    // 表情按钮
    private ImageView emoticonButton;
    // 评论按钮
    private ImageView sendButton;

    private LayoutInflater inflater;

    // 动态数据 ----------------------------------------------------------------------------------

    List timelines;
    /**
     * Consulted instead of timelines for the no-network decision when StepCounter.stepped is
     * false.
     */
    List<Post> cachedTimelines;

    TimelineAdapter adapter;

    int page;

    Intent intent;
    String responseText;

    /**
     * Used as the retry action of the no-network error view.
     */
    View.OnClickListener onClickListener = new TimelineRefreshClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getActivity() instanceof MainActivity) {
            mainActivity = (MainActivity) getActivity();
        } else if (getActivity() instanceof MakeMoneyActivity) {
            makeMoneyActivity = (MakeMoneyActivity) getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The stored inflater comes from the fragment's context, not from the inflater passed in.
        this.inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.fragment_timeline, container, false);

        loadingView = (LoadingView) view.findViewById(R.id.mLoadingView);

        titleView = (TitleView) view.findViewById(R.id.mTitleView);
        pullRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
        bottomLayout = (LinearLayout) view.findViewById(R.id.llBottom);
        contentInput = (EditText) view.findViewById(R.id.etContent);
        emoticonButton = (ImageView) view.findViewById(R.id.ivEmoticon);
        sendButton = (ImageView) view.findViewById(R.id.ivSend);

        titleView.setTitle(ResourceUtils.getString(context, R.string.com_friend_dynamic));
        titleView.setLeftButton(R.drawable.ic_user_selector, new TimelineUserCenterClickListener(this));
        titleView.setRightButton(R.drawable.ic_timeline_new, new TimelineNewActivityClickListener(this));

        // BOTH allows refreshing by pulling from either end of the list.
        setPullMode(pullRefreshListView, PullToRefreshBase.Mode.BOTH);
        pullRefreshListView.setOnRefreshListener(new TimelinePullRefreshListener(this));

        // The size is read before StepCounter.reset(), so the request uses the value from before
        // the reset.
        int stepSize = StepCounter.stepSize;
        StepCounter.reset();
        loadTimelines(stepSize, 0, true);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // && binds tighter than ||, so the reload runs when either host reports this fragment as
        // current.
        if (null != mainActivity && mainActivity.isCurrentFragment(this) || null != makeMoneyActivity && makeMoneyActivity.isCurrentFragment(this)) {
            if (shouldRefresh) {
                // Clearing stepped makes a no-network failure judge by cachedTimelines rather than
                // timelines.
                StepCounter.stepped = false;
                int stepSize = StepCounter.stepSize;
                StepCounter.reset();
                loadTimelines(stepSize, 0, true);
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    static Handler createHandler(TimelineFragment fragment) {
        return new TimelineMessageHandler(fragment);
    }

    /**
     * Loads with the spinner shown; the variant below loads without it.
     */
    static void loadTimelinesShowingLoading(TimelineFragment fragment, int nrs, int page) {
        fragment.loadTimelines(nrs, page, true);
    }

    static void loadTimelinesSilently(TimelineFragment fragment, int nrs, int page) {
        fragment.loadTimelines(nrs, page, false);
    }

    // 加载好友动态列表
    final void loadTimelines(int nrs, int page, boolean showLoading) {
        if (showLoading) {
            loadingView.showLoading();
        }
        TimelineDynamicsCallback dynamicsCallback = new TimelineDynamicsCallback(this,
                activity.getApplicationContext(), "TimelineFragment_initData");
        String userKey = LoginPreferences.getInstance(context).loadUserProfile().userKey;
        String userId = LoginPreferences.getInstance(context).loadUserProfile().userId;
        String beginRow = new StringBuilder(String.valueOf(page)).toString();
        String rowCount = new StringBuilder(String.valueOf(nrs)).toString();
        ArrayList basicNameValuePairs = ResourceUtils.getCommonParams(getActivity());
        basicNameValuePairs.add(new BasicNameValuePair("user_key", userKey));
        basicNameValuePairs.add(new BasicNameValuePair("user_id", userId));
        basicNameValuePairs.add(new BasicNameValuePair("beginRow", beginRow));
        basicNameValuePairs.add(new BasicNameValuePair("rowCount", rowCount));
        RequestParams params = new RequestParams();
        params.addBodyParameter(basicNameValuePairs);

        RequestState resStatus = RequestManager.getInstance().request(getActivity(),
                ApiPreferences.getInstance(getActivity()).loadApiEndpoints().friendsDynamic, params, dynamicsCallback);
        if (RequestState.NO_NET.equals(resStatus)) {
            // stepped true checks timelines and false checks cachedTimelines; an empty or null
            // list shows the retry error, otherwise the spinner is just hidden.
            if (StepCounter.stepped) {
                if (null == timelines || timelines.size() == 0) {
                    loadingView.showError(
                            R.drawable.ic_no_data,
                            ResourceUtils.getString(context, R.string.com_error_info_net_again),
                            onClickListener);

                } else {
                    loadingView.hide();
                }
            } else {
                if (null == cachedTimelines || cachedTimelines.size() == 0) {
                    loadingView.showError(
                            R.drawable.ic_no_data,
                            ResourceUtils.getString(context, R.string.com_error_info_net_again),
                            onClickListener);
                } else {
                    loadingView.hide();
                }
            }
            // The refresh is stopped here only on NO_NET.
            activity.runOnUiThread(new TimelineStopRefreshRunnable(this));
        }
    }

    // 给动态点赞
    static void praise(TimelineFragment fragment, String stateId, int position) {
        fragment.loadingView.showLoading();
        RequestCallback callback = new TimelinePraiseCallback(fragment, fragment.activity.getApplicationContext(),
                "TimelineFragment_praise");
        callback.setTag(Integer.valueOf(position));
        Context context = fragment.context;
        String userKey = LoginPreferences.getInstance(fragment.context).loadUserProfile().userKey;
        String userId = LoginPreferences.getInstance(fragment.context).loadUserProfile().userId;
        ArrayList basicNameValuePairs = ResourceUtils.getCommonParams(context);
        basicNameValuePairs.add(new BasicNameValuePair("user_key", userKey));
        basicNameValuePairs.add(new BasicNameValuePair("user_id", userId));
        basicNameValuePairs.add(new BasicNameValuePair("state_id", stateId));
        RequestParams params = new RequestParams();
        params.addBodyParameter(basicNameValuePairs);
        RequestState resStatus = RequestManager.getInstance().request(context,
                ApiPreferences.getInstance(context).loadApiEndpoints().praise, params, callback);
        if (RequestState.NO_NET.equals(resStatus)) {
            fragment.loadingView.hide();
        }
    }

}
