/*
 * Lists customer evaluations for one service in a pull-to-refresh list that loads 15 rows at a
 * time. onResume calls loadData when nothing is loaded yet. loadData reads the service id from the
 * launching intent, shows the loading view and hands EvaluationReloadCallback to TaskExecutor.
 * requestItems builds the POST parameters and calls the customerAppraise endpoint. It then sends
 * the outcome to the UI thread through one of four updater runnables, chosen by the response's
 * run_number or by a thrown exception. The items list and serviceId are the state these steps
 * share.
 */
package com.meldevex.woban.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meldevex.woban.R;
import com.meldevex.woban.adapter.EvaluationAdapter;
import com.meldevex.woban.model.Evaluation;
import com.meldevex.woban.network.TaskExecutor;
import com.meldevex.woban.util.ApiPreferences;
import com.meldevex.woban.util.HttpClient;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.widget.LoadingView;
import com.meldevex.woban.widget.TitleView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class ServiceCustomerEvaluationActivity extends BaseActivityWithoutFragment{
	private TitleView titleView;
	View.OnClickListener clickListener = new EvaluationRetryListener(ServiceCustomerEvaluationActivity.this);
	PullToRefreshListView pullRefreshList;
	/**
	 * Evaluations shown so far; its size becomes beginRow when loading more, so it has to match
	 * the rows already fetched.
	 */
	ArrayList items;
	EvaluationAdapter adapter;
	LoadingView loadingView;
	/**
	 * Set by loadData from the intent before the request task runs, and sent as the service_id
	 * parameter.
	 */
	String serviceId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customer_evaluation);
		titleView = (TitleView) findViewById(R.id.mTitleView);
		loadingView = (LoadingView) findViewById(R.id.mLoadingView);
		titleView.setTitle(ResourceUtils.getString(context, R.string.com_customer_evaluation));
		titleView.setLeftButton(R.drawable.ic_com_back, new EvaluationBackClick(this));
		pullRefreshList = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		// BOTH lets the user pull down to reload from the start and pull up to fetch the next
		// page; both are routed to EvaluationPullListener.
		pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
		pullRefreshList.setPullToRefreshOverScrollEnabled(false);
		// getLoadingLayoutProxy(true, false) targets the header labels, and (false, true) below
		// targets the footer labels.
		pullRefreshList.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.view_xlistview_header_hint_normal));
		pullRefreshList.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.view_xlistview_header_hint_ready));
		pullRefreshList.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.view_xlistview_header_hint_loading));
		pullRefreshList.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.view_xlistview_footer_hint_normal));
		pullRefreshList.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.view_xlistview_footer_hint_ready));
		pullRefreshList.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.view_xlistview_header_hint_loading));
		pullRefreshList.setOnRefreshListener(new EvaluationPullListener(this));
		adapter = new EvaluationAdapter(context, items);
		pullRefreshList.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetches only when nothing is loaded, so coming back to this screen keeps the rows
		// already shown instead of reloading them.
		if(items == null || items.size() == 0){
			loadData();
		}
	}
	final void loadData(){
		Intent intent = getIntent();
		// Without an intent nothing is requested and the loading view is not shown.
		if (intent != null) {
			serviceId = intent.getStringExtra("service_id");
			loadingView.showLoading();
			TaskExecutor.getInstance().execute(new EvaluationReloadCallback(this));
		}
	}

	// Loads one page of evaluations; a refresh starts again at the first row.
	static void requestItems(ServiceCustomerEvaluationActivity activity, boolean refresh) {
		try {
			int beginRow;
			// Example: with 30 rows shown, loading more sends beginRow 30 and rowCount 15, asking
			// for rows 30 to 44; a refresh sends 0.
			if (!refresh) {
				beginRow = activity.items.size();
			} else {
				beginRow = 0;
			}
			Context context = activity.context;
			LoginPreferences.getInstance(activity.context);
			String userKey = LoginPreferences.loadUserProfile().userKey;
			LoginPreferences.getInstance(activity.context);
			String userId = LoginPreferences.loadUserProfile().userId;
			String serviceId = activity.serviceId;
			ArrayList params = ResourceUtils.getCommonParams(context);
			params.add(new BasicNameValuePair("user_key", userKey));
			params.add(new BasicNameValuePair("user_id", userId));
			params.add(new BasicNameValuePair("service_id", serviceId));
			params.add(new BasicNameValuePair("beginRow", String.valueOf(beginRow)));
			params.add(new BasicNameValuePair("rowCount", String.valueOf(15)));
			ApiPreferences.getInstance(context);
			String result = HttpClient.requestByPost(context, ApiPreferences.loadApiEndpoints().customerAppraise, params, 0);
			JSONObject object = new JSONObject(result);
			// optJSONObject returns null when the key is absent, so a reply without query throws a
			// NullPointerException that the catch below turns into the load-error path.
			String runNumber = object.optJSONObject("query").optString("run_number");
			// run_number 1 carries data: each element of customerAppraise.item is parsed into an
			// Evaluation, and the list is handed to the UI thread with the refresh flag.
			if (runNumber.equals("1")) {
				JSONArray array = object.optJSONObject("customerAppraise").optJSONArray("item");
				ArrayList list = new ArrayList();
				for (int i = 0; i < array.length(); i++) {
					list.add(Evaluation.parse(array.getString(i)));
				}
				// The return keeps the success case from falling into the branches below.
				activity.activityInstance.runOnUiThread(new EvaluationDataUpdater(activity, refresh, list));
				return;
			}
			// A run_number of 3 gets the no-data updater; any other value gets the error updater.
			if (runNumber.equals("3")) {
				activity.activityInstance.runOnUiThread(new EvaluationNoDataUpdater(activity, refresh));
			} else {
				activity.activityInstance.runOnUiThread(new EvaluationErrorUpdater(activity, refresh));
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.activityInstance.runOnUiThread(new EvaluationLoadErrorUpdater(activity, refresh));
		}
	}
}
