/*
 * Shows a pull-to-refresh list of service providers for one demand, whose id comes from the
 * "demand_id" extra, loading them 15 rows at a time. Each onResume calls loadServices, which
 * either reports a missing id or shows the overlay and queues a ReloadPageTask. requestServiceList
 * sends the POST, reads the run_number from the JSON reply, and posts its outcome to the UI thread
 * through one of four runnables: parsed items, no more data, server error, or any exception. Item
 * clicks and submitService lead to ChatPrepareTask, which is given the chosen user's id, phone and
 * nickname.
 */
package com.meldevex.woban.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.adapter.SearchServiceAdapter;
import com.meldevex.woban.model.Coordinate;
import com.meldevex.woban.model.UserSummary;
import com.meldevex.woban.network.TaskExecutor;
import com.meldevex.woban.util.HttpClient;
import com.meldevex.woban.util.AddressUtils;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;
import com.meldevex.woban.util.ApiPreferences;
import com.meldevex.woban.widget.LoadingView;
import com.meldevex.woban.widget.TitleView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class SearchServiceActivity extends BaseActivityWithoutFragment {
    private TitleView titleView;
    LoadingView loadingView;
    PullToRefreshListView listView;
    SearchServiceAdapter adapter;
    String demandId;
    ArrayList serviceList;
    View.OnClickListener clickListener = new ReloadServiceClickListener(this);

    /************************* Lifecycle *************************/
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_search_sevice);
        // Without an intent or the extra, demandId stays null and loadServices reports an init
        // failure instead of requesting.
        if (getIntent() != null) {
            this.demandId = getIntent().getStringExtra("demand_id");
        }

        this.titleView = ((TitleView) findViewById(R.id.mTitleView));
        this.titleView.setTitle(ResourceUtils.getString(context, R.string.com_my_servicer));
        this.titleView.setLeftButton(R.drawable.ic_com_back, new FinishSearchListener(this));

        this.loadingView = ((LoadingView) findViewById(R.id.mLoadingView));
        this.listView = ((PullToRefreshListView) findViewById(R.id.pull_refresh_list));
        // BOTH enables pulling down from the top, which uses the header labels, and pulling up
        // from the bottom, which uses the footer labels; over-scroll refresh is turned off.
        this.listView.setMode(PullToRefreshBase.Mode.BOTH);
        this.listView.setPullToRefreshOverScrollEnabled(false);
        this.listView.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.view_xlistview_header_hint_normal));
        this.listView.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.view_xlistview_header_hint_ready));
        this.listView.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.view_xlistview_header_hint_loading));
        this.listView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.view_xlistview_footer_hint_normal));
        this.listView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.view_xlistview_footer_hint_ready));
        // The footer's refreshing label reuses the header's loading string.
        this.listView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.view_xlistview_header_hint_loading));
        this.listView.setOnRefreshListener(new ServiceRefreshListener(this));
        this.adapter = new SearchServiceAdapter(this.context, this.serviceList, this);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this.itemClickListener);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the list reloads after returning from another screen as well as
        // on first display.
        loadServices();
    }

    /************************* Private Methods *************************/

    final void loadServices() {
        if (TextUtils.isEmpty(this.demandId)) {
            ToastUtils.showToast(this.activityInstance, ResourceUtils.getString(this.context, R.string.com_init_fail), Toast.LENGTH_SHORT);
            this.loadingView.showMessage(ResourceUtils.getString(this.context, R.string.com_init_fail));
        } else {
            this.loadingView.showLoading();
            TaskExecutor.getInstance().execute(new ReloadPageTask(this));
        }
    }

    // Loads a page of services; a refresh starts from the first row, otherwise continues after the loaded ones
    final void requestServiceList(boolean isRefresh) {
        try {
            // With 30 rows loaded, a load-more sends beginRow 30 and rowCount 15, asking for rows
            // 30 to 44; a refresh always sends 0.
            int beginRow = !isRefresh ? this.serviceList.size() : 0;
            Coordinate location = AddressUtils.getCoordinate(this.context);
            LoginPreferences.getInstance(this.context);
            String userKey = LoginPreferences.loadUserProfile().userKey;
            LoginPreferences.getInstance(this.context);
            String userId = LoginPreferences.loadUserProfile().userId;
            ArrayList params = ResourceUtils.getCommonParams(this.context);
            params.add(new BasicNameValuePair("user_key", userKey));
            params.add(new BasicNameValuePair("user_id", userId));
            params.add(new BasicNameValuePair("demand_id", this.demandId));
            params.add(new BasicNameValuePair("lon", location.longitude));
            params.add(new BasicNameValuePair("lat", location.latitude));
            params.add(new BasicNameValuePair("beginRow", String.valueOf(beginRow)));
            params.add(new BasicNameValuePair("rowCount", String.valueOf(15)));
            ApiPreferences.getInstance(this.context);
            // The reply is read as a whole string before parsing, so this method returns only
            // after the request finishes.
            String result = HttpClient.requestByPost(this.context, ApiPreferences.loadApiEndpoints().demandServicerList, params, 0);
            String tag = this.activityName;
            JSONObject object = new JSONObject(result);
            // optJSONObject returns null when "query" is missing, and the following call then
            // throws; the catch below turns that into LoadErrorRunnable.
            String runNumber = object.optJSONObject("query").optString("run_number");
            // "1" means items came back, "3" is handled as no more data, and any other value is
            // treated as a refresh error.
            if (runNumber.equals("1")) {
                JSONArray array = object.optJSONObject("address").optJSONArray("item");
                ArrayList list = new ArrayList<>();
                ApiPreferences.getInstance(this.context);
                String resourceBaseUrl = ApiPreferences.loadApiEndpoints().filedownurl;
                // Each entry is parsed with filedownurl as the base address, and the full page is
                // built before anything reaches the UI thread.
                for (int i = 0; i < array.length(); i++) {
                    list.add(UserSummary.parse(array.getString(i), resourceBaseUrl));
                }
                this.activityInstance.runOnUiThread(new ApplyPageRunnable(this, isRefresh, list));
                return;
            }
            if (runNumber.equals("3")) {
                String stateTag = this.activityName;
                this.activityInstance.runOnUiThread(new NoMoreDataRunnable(this, isRefresh));
            } else {
                this.activityInstance.runOnUiThread(new RefreshErrorRunnable(this, isRefresh));
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.activityInstance.runOnUiThread(new LoadErrorRunnable(this, isRefresh));
        }
    }


    private AdapterView.OnItemClickListener itemClickListener = new ServiceItemClickListener2(this);

    /**
     * Shows the overlay before handing the chosen user's id, phone and nickname to
     * ChatPrepareTask.
     */
    public final void submitService(String userId, String nickname, String phone) {
        this.loadingView.showLoading();
        TaskExecutor.getInstance().execute(new ChatPrepareTask(this, userId, phone, nickname));
    }

    protected void onDestroy() {
        super.onDestroy();
    }
}
