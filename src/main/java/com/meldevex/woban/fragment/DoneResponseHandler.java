/*
 * Turns the server's reply to a done-services list request into updates of the owning fragment's
 * list, adapter, listView and loadingView. The request's Boolean tag says whether the call was a
 * refresh, which replaces the rows, or a load-more, which appends to them. run_number in the
 * reply's query object picks success, no-data or other handling. Every callback ends with
 * onRefreshComplete so the pull indicator stops.
 */
package com.meldevex.woban.fragment;

import android.content.Context;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.model.ServiceListItem;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.util.ApiPreferences;
import com.meldevex.woban.util.LogUtils;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class DoneResponseHandler extends RequestCallback {
    final MyServiceDoneFragment fragment;
    public DoneResponseHandler(MyServiceDoneFragment fragment,
                               Context context, String requestKey) {
        super(context, requestKey);
        this.fragment = fragment;
    }

    @Override
    public final void onResult(ResponseInfo responseInfo) {
        fragment.loadingView.hide();
        // Read once up front so every branch, the catch included, sees the same mode.
        boolean isRefresh = this.isRefresh();
        JSONObject jsonObjectAll;
        String body = (String) responseInfo.result;
        String run_number = null;
        try {
            jsonObjectAll = new JSONObject(body);
            // A reply without a query object makes optJSONObject return null, and the next call
            // then throws into the catch below.
            JSONObject jsonObject = jsonObjectAll.optJSONObject("query");
            run_number = jsonObject.optString("run_number");
            // "1" means a page of items; a missing run_number reads as an empty string and falls
            // through to the last branch.
            if (run_number.equals("1")) {
                JSONObject jsonObjectDemandList = jsonObjectAll.optJSONObject("demandList");
                JSONArray jsonArray = jsonObjectDemandList.optJSONArray("item");
                LogUtils.logIfEnabled();
                ArrayList list = new ArrayList();
                // getInstance runs with the fragment context before the static loadApiEndpoints;
                // the endpoints' filedownurl is handed to every parsed item.
                ApiPreferences.getInstance(fragment.context);
                String baseUrls2 = ApiPreferences.loadApiEndpoints().filedownurl;
                int i = 0;
                // Each array entry goes to parseItem as a JSON string; a missing item array throws
                // here and leaves the fragment's list untouched.
                while (i < jsonArray.length()) {
                    ServiceListItem serviceListItem = ServiceListItem.parseItem(
                            jsonArray.getString(i), baseUrls2);
                    list.add(serviceListItem);
                    i++;
                }
                // A refresh swaps in the new list and scrolls to the top; a load-more appends to
                // the existing list, which therefore must not be null.
                if (isRefresh) {
                    this.fragment.list = list;
                    this.fragment.adapter.updateList(this.fragment.list);
                    this.fragment.listView.setSelection(0);
                } else {
                    this.fragment.list.addAll(list);
                    this.fragment.adapter.updateList(this.fragment.list);
                }
                fragment.loadingView.hide();
            } else if (run_number.equals("3")) {
                if (isRefresh) {
                    this.fragment.list = new ArrayList();
                    this.fragment.adapter.updateList(this.fragment.list);
                    this.fragment.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(fragment.context,
                            R.string.MyServiceDoneFragment_no_data), this.fragment.retryListener);
                } else {
                    ToastUtils.showToast(fragment.activity, ResourceUtils.getString(fragment.context,
                            R.string.com_noMoreData), Toast.LENGTH_SHORT);
                }
            } else {
                // Any other code keeps existing rows on a refresh and shows the retry error only
                // when nothing is on screen; a load-more changes nothing.
                if (isRefresh) {
                    if ((this.fragment.list == null)
                            || (this.fragment.list.size() == 0)) {
                        this.fragment.adapter.updateList(this.fragment.list);
                        this.fragment.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(fragment.context,
                                R.string.com_error_info_net_again), this.fragment.retryListener);
                    } else {
                        fragment.loadingView.hide();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (isRefresh) {
                if ((this.fragment.list == null) || (this.fragment.list.size() == 0)) {
                    this.fragment.adapter.updateList(this.fragment.list);
                    this.fragment.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(fragment.context,
                            R.string.com_error_info_net_again), this.fragment.retryListener);
                } else {
                    fragment.loadingView.hide();
                }
            }
        }
        // Runs after every onResult path, including parse errors.
        this.fragment.listView.onRefreshComplete();
    }

    @Override
    public final void onFailure() {
        boolean isRefresh = this.isRefresh();
        if (isRefresh) {
            if ((this.fragment.list == null) || (this.fragment.list.size() == 0)) {
                this.fragment.adapter.updateList(this.fragment.list);
                this.fragment.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(fragment.context,
                        R.string.com_error_info_net_again), this.fragment.retryListener);
            } else {
                fragment.loadingView.hide();
            }
        }
        fragment.listView.onRefreshComplete();
    }

    @Override
    public final void onRelogin() {
        boolean isRefresh = this.isRefresh();
        if (isRefresh) {
            if ((this.fragment.list == null) || (this.fragment.list.size() == 0)) {
                this.fragment.adapter.updateList(this.fragment.list);
                this.fragment.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(fragment.context,
                        R.string.com_error_info_net_again), this.fragment.retryListener);
            } else {
                fragment.loadingView.hide();
            }
        }
        fragment.listView.onRefreshComplete();
    }

    /**
     * Any tag that is not a Boolean, including null, counts as a load-more.
     */
    private boolean isRefresh() {
        if ((getTag() != null) && ((getTag() instanceof Boolean))) {
            return ((Boolean) getTag()).booleanValue();
        }
        return false;
    }
}
