/*
 * Handles the server reply to an accept-order request made from MyServiceUndoneFragment. Every
 * callback first hides the fragment's loading view. A failure shows a generic toast, and relogin
 * only hides the loader. A parsed reply picks a toast from query.run_number and then reloads the
 * fragment's list with loadList(true), so the list is refreshed whatever the code.
 */
package com.meldevex.woban.fragment;

import android.content.Context;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;
import com.lidroid.xutils.http.ResponseInfo;

import org.json.JSONObject;

final class AcceptOrderCallback extends RequestCallback {
  final MyServiceUndoneFragment fragment;
  
  public AcceptOrderCallback(MyServiceUndoneFragment paramMyServiceUndoneFragment, Context paramContext, String paramString) {
    super(paramContext, paramString);
    this.fragment = paramMyServiceUndoneFragment;
  }
  
  @Override
  public final void onFailure() {
    // Hiding the loader comes first in each of the three callbacks, so it does not stay up after
    // any reply.
    this.fragment.loadingView.hide();
    ToastUtils.showToast(this.fragment.context, ResourceUtils.getString(this.fragment.context, R.string.com_operation_fail), Toast.LENGTH_SHORT);
  }
  
  @Override
  public final void onRelogin() {
    this.fragment.loadingView.hide();
  }
  
  @Override
  public final void onResult(ResponseInfo paramResponseInfo) {
    this.fragment.loadingView.hide();
    String result = (String)paramResponseInfo.result;
    try {
      // If the body isn't JSON or has no query object, the exception path below shows the
      // accept-failed toast and, unlike the branches, does not reload the list.
      String str = (new JSONObject(result)).optJSONObject("query").optString("run_number");
      if (str.equals("1")) {
        ToastUtils.showToast(this.fragment.context, ResourceUtils.getString(this.fragment.context, R.string.com_accept_demand_success_demander_choosing), Toast.LENGTH_SHORT);
        this.fragment.loadList(true);
      } else if (str.equals("12")) {
        ToastUtils.showToast(this.fragment.context, ResourceUtils.getString(this.fragment.context, R.string.com_demander_choosing), Toast.LENGTH_SHORT);
        this.fragment.loadList(true);
      } else if (str.equals("13")) {
        ToastUtils.showToast(this.fragment.context, ResourceUtils.getString(this.fragment.context, R.string.com_has_unfinished_order), Toast.LENGTH_SHORT);
        this.fragment.loadList(true);
      } else if (str.equals("14")) {
        ToastUtils.showToast(this.fragment.context, ResourceUtils.getString(this.fragment.context, R.string.com_has_unfinished_order), Toast.LENGTH_SHORT);
        this.fragment.loadList(true);
      } else {
        ToastUtils.showToast(this.fragment.context, ResourceUtils.getString(this.fragment.context, R.string.com_accept_order_fail), Toast.LENGTH_SHORT);
        this.fragment.loadList(true);
      } 
    } catch (Exception exception) {
      exception.printStackTrace();
      ToastUtils.showToast(this.fragment.context, ResourceUtils.getString(this.fragment.context, R.string.com_accept_order_fail), Toast.LENGTH_SHORT);
    } 
  }
}
