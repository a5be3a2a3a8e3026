/*
 * Receives pages of unfinished service orders for MyServiceUndoneFragment. The request's Boolean
 * tag marks a refresh (true) or an appended page (false, which is also used when the tag is
 * missing or of another type). A refresh replaces fragment.list with a new list and scrolls to the
 * top, while an append adds to the existing list; both pass fragment.list to the adapter.
 * Failures, relogin, unknown codes and parse errors share one rule on refresh: keep the rows if
 * any are listed, else show an error page with retryListener. Every path ends with
 * onRefreshComplete, so the pull indicator always stops.
 */
package com.meldevex.woban.fragment;

import android.content.Context;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.model.ServiceListItem;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.util.ApiPreferences;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class UndoneListCallback extends RequestCallback {
  final MyServiceUndoneFragment fragment;
  
  public UndoneListCallback(MyServiceUndoneFragment paramMyServiceUndoneFragment, Context paramContext, String paramString) {
    super(paramContext, paramString);
    this.fragment = paramMyServiceUndoneFragment;
  }
  
  @Override
  public final void onFailure() {
    boolean bool;
    if (getTag() != null && getTag() instanceof Boolean) {
      bool = ((Boolean)getTag()).booleanValue();
    } else {
      bool = false;
    } 
    // On an append only the refresh indicator changes, so the rows already loaded stay visible.
    if (bool) {
      if (this.fragment.list != null && this.fragment.list.size() != 0) {
        this.fragment.loadingView.hide();
      } else {
        this.fragment.adapter.setData(this.fragment.list);
        this.fragment.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(this.fragment.context, R.string.com_error_info_net_again), this.fragment.retryListener);
      } 
    } 
    this.fragment.listView.onRefreshComplete();
  }
  
  @Override
  public final void onRelogin() {
    // Mirrors onFailure, so a relogin during a refresh also shows the error page when no rows are
    // listed.
    boolean bool;
    if (getTag() != null && getTag() instanceof Boolean) {
      bool = ((Boolean)getTag()).booleanValue();
    } else {
      bool = false;
    } 
    if (bool) {
      if (this.fragment.list != null && this.fragment.list.size() != 0) {
        this.fragment.loadingView.hide();
      } else {
        this.fragment.adapter.setData(this.fragment.list);
        this.fragment.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(this.fragment.context, R.string.com_error_info_net_again), this.fragment.retryListener);
      } 
    } 
    this.fragment.listView.onRefreshComplete();
  }
  
  @Override
  public final void onResult(ResponseInfo paramResponseInfo) {
    JSONObject jSONObject;
    this.fragment.loadingView.hide();
    boolean bool;
    if (getTag() != null && getTag() instanceof Boolean) {
      bool = ((Boolean)getTag()).booleanValue();
    } else {
      bool = false;
    } 
    String str1 = (String)paramResponseInfo.result;
    try {
      jSONObject = new JSONObject(str1);
      String str2 = jSONObject.optJSONObject("query").optString("run_number");
      if (str2.equals("1")) {
        jSONObject = jSONObject.optJSONObject("demandList");
        JSONArray jSONArray = jSONObject.optJSONArray("item");
        ArrayList<ServiceListItem> arrayList = new ArrayList();
        ApiPreferences.getInstance(this.fragment.context);
        String str = ApiPreferences.loadApiEndpoints().filedownurl;
        // Each item is parsed with the file root filedownurl.
        for (int i = 0; i < jSONArray.length(); i++)
          arrayList.add(ServiceListItem.parseItem(jSONArray.getString(i), str)); 
        if (bool) {
          // The field now points to a new list, so anything still holding the old one no longer
          // sees updates. setSelection(0) then scrolls back to the first row.
          this.fragment.list = arrayList;
          this.fragment.adapter.setData(this.fragment.list);
          this.fragment.listView.setSelection(0);
        } else {
          // An append needs list to be non-null; a successful refresh or a code-3 refresh leaves
          // it set.
          this.fragment.list.addAll(arrayList);
          this.fragment.adapter.setData(this.fragment.list);
        } 
        this.fragment.loadingView.hide();
      } else if (str2.equals("3")) {
        if (bool) {
          // Code 3 on refresh empties the list and shows the no-unfinished-service page; on append
          // it only toasts that there is no more data.
          this.fragment.list = new ArrayList();
          this.fragment.adapter.setData(this.fragment.list);
          this.fragment.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(this.fragment.context, R.string.com_no_unfinished_service), this.fragment.retryListener);
        } else {
          ToastUtils.showToast(this.fragment.context, ResourceUtils.getString(this.fragment.context, R.string.com_noMoreData), Toast.LENGTH_SHORT);
        } 
      } else if (bool) {
        // Any other code on refresh follows the failure rule; on append it is ignored.
        if (this.fragment.list != null && this.fragment.list.size() != 0) {
          this.fragment.loadingView.hide();
        } else {
          this.fragment.adapter.setData(this.fragment.list);
          this.fragment.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(this.fragment.context, R.string.com_error_info_net_again), this.fragment.retryListener);
        } 
      } 
    } catch (Exception exception) {
      exception.printStackTrace();
      // A parse error, such as a reply without a query object, follows the same refresh rule; on
      // append it only stops the indicator.
      if (bool) {
        if (this.fragment.list != null && this.fragment.list.size() != 0) {
          this.fragment.loadingView.hide();
        } else {
          this.fragment.adapter.setData(this.fragment.list);
          this.fragment.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(this.fragment.context, R.string.com_error_info_net_again), this.fragment.retryListener);
        } 
      } 
    } 
    this.fragment.listView.onRefreshComplete();
  }
}
