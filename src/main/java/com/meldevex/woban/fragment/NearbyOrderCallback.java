/*
 * Handles the reply to taking a demand from NearbyDemandFragment. A top-level code of "0" records
 * the "order" analytics event, shows the accepted toast and reloads through loadScreening, the
 * same entry point the retry button uses. Any other code toasts the server's msg. Transport
 * failures and unparsable bodies show the generic operation-failed toast, and each callback hides
 * the loading view first.
 */
package com.meldevex.woban.fragment;

import android.content.Context;
import android.widget.Toast;

import com.analytics.agent.Analytics;
import com.meldevex.woban.R;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;
import com.lidroid.xutils.http.ResponseInfo;

import org.json.JSONObject;

final class NearbyOrderCallback extends RequestCallback {
  final NearbyDemandFragment fragment;
  
  public NearbyOrderCallback(NearbyDemandFragment paramNearbyDemandFragment, Context paramContext, String paramString) {
    super(paramContext, paramString);
    this.fragment = paramNearbyDemandFragment;
  }
  
  @Override
  public final void onFailure() {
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
      JSONObject jSONObject = new JSONObject(result);
      String code = jSONObject.optString("code");
      String str = jSONObject.optString("msg");
      if (code.equals("0")) {
        // The event is logged before the toast and the reload, so it is counted even if the reload
        // later fails.
        Analytics.onEvent(this.fragment.context, "order");
        ToastUtils.showToast(this.fragment.context, ResourceUtils.getString(this.fragment.context, R.string.com_accept_demand_success), Toast.LENGTH_SHORT);
        this.fragment.loadScreening();
      } else {
        // The server's msg is shown as it arrives; no local string replaces it.
        ToastUtils.showToast(this.fragment.context, str, Toast.LENGTH_SHORT);
      } 
    } catch (Exception exception) {
      exception.printStackTrace();
      ToastUtils.showToast(this.fragment.context, ResourceUtils.getString(this.fragment.context, R.string.com_operation_fail), Toast.LENGTH_SHORT);
    } 
  }
}
