/*
 * Receives pages of system notifications for MySystemNotifyFragment. The request's tag tells
 * whether this is a refresh (true) or an appended page (false). A refresh replaces the contents of
 * fragment.list in place and an append adds to it; both hand that same list to the adapter. Empty
 * results and errors show the loading view's error state only on refresh, while an empty append
 * shows a no-more-data toast. Every path ends by stopping the pull-to-refresh animation.
 */
package com.meldevex.woban.fragment;

import android.content.Context;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.model.Message2;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;

import org.json.JSONObject;

final class NotifyListCallback extends RequestCallback {
  final MySystemNotifyFragment fragment;
  
  public NotifyListCallback(MySystemNotifyFragment paramMySystemNotifyFragment, Context paramContext, String paramString) {
    super(paramContext, paramString);
    this.fragment = paramMySystemNotifyFragment;
  }
  
  private boolean isRefresh() {
    boolean bool;
    // A missing or non-Boolean tag counts as an append.
    if (getTag() != null && getTag() instanceof Boolean) {
      bool = ((Boolean)getTag()).booleanValue();
    } else {
      bool = false;
    } 
    return bool;
  }
  
  private void showEmptyState() {
    boolean bool2 = isRefresh();
    if (bool2) {
      // On a refresh with rows already shown, the old rows stay and only the loader is hidden.
      // With none, an error page with the retry listener appears.
      if (this.fragment.list != null && this.fragment.list.size() != 0) {
        this.fragment.loadingView.hide();
      } else {
        this.fragment.adapter.setItems(this.fragment.list);
        this.fragment.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(this.fragment.context, R.string.com_error_info_net_again), this.fragment.clickListener);
      } 
    } 
    this.fragment.listView.onRefreshComplete();
  }
  
  @Override
  public final void onFailure() {
    showEmptyState();
  }
  
  @Override
  public final void onRelogin() {
    showEmptyState();
  }
  
  @Override
  public final void onResult(ResponseInfo paramResponseInfo) {
    ArrayList list;
    this.fragment.loadingView.hide();
    boolean bool = isRefresh();
    String str1 = (String)paramResponseInfo.result;
    try {
      String str2 = (new JSONObject(str1)).optJSONObject("query").optString("run_number");
      if ("1".equals(str2)) {
        list = Message2.parseList(Message2.parseItem(str1));
        if (bool) {
          // clear and addAll keep the same list object, which is the one the adapter is also
          // given.
          this.fragment.list.clear();
          this.fragment.list.addAll(list);
          this.fragment.adapter.setItems(this.fragment.list);
        } else {
          this.fragment.list.addAll(list);
          this.fragment.adapter.setItems(this.fragment.list);
        } 
      } else if (str2.equals("3")) {
        if (bool) {
          this.fragment.loadingView.showError(R.drawable.ic_no_notice, ResourceUtils.getString(this.fragment.context, R.string.com_no_notify_data), this.fragment.clickListener);
        } else {
          ToastUtils.showToast(this.fragment.context, ResourceUtils.getString(this.fragment.context, R.string.com_noMoreData), Toast.LENGTH_SHORT);
        } 
      } else if (bool) {
        this.fragment.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(this.fragment.context, R.string.com_error_info_net_again), this.fragment.clickListener);
      } 
    } catch (Exception exception) {
      exception.printStackTrace();
      // Unlike showEmptyState, a parse error on refresh shows the error page even when rows are
      // already listed.
      if (bool)
        this.fragment.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(this.fragment.context, R.string.com_error_info_net_again), this.fragment.clickListener); 
    } 
    this.fragment.listView.onRefreshComplete();
  }
}
