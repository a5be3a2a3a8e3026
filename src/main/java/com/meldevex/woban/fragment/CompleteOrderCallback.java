/*
 * Handles the reply to a complete-order request from MyServiceUndoneFragment. It reads the
 * top-level code and msg rather than query.run_number. Code "0" counts as success, and any other
 * code shows the server's msg as the toast. Transport failures and parse errors fall back to the
 * generic operation-failed toast, and relogin only hides the loader.
 */
package com.meldevex.woban.fragment;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.analytics.agent.Analytics;
import com.meldevex.woban.R;
import com.meldevex.woban.activity.MakeMoneyActivity;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;
import com.lidroid.xutils.http.ResponseInfo;

import org.json.JSONObject;

final class CompleteOrderCallback extends RequestCallback {
  final MyServiceUndoneFragment fragment;
  
  public CompleteOrderCallback(MyServiceUndoneFragment paramMyServiceUndoneFragment, Context paramContext, String paramString) {
    super(paramContext, paramString);
    this.fragment = paramMyServiceUndoneFragment;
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
    Intent intent;
    this.fragment.loadingView.hide();
    String result = (String)paramResponseInfo.result;
    try {
      JSONObject jSONObject = new JSONObject(result);
      // The code is compared as a string, so a numeric 0 in the JSON also matches, because
      // optString turns it into "0".
      String code = jSONObject.optString("code");
      String str = jSONObject.optString("msg");
      if (code.equals("0")) {
        ToastUtils.showToast(this.fragment.context, ResourceUtils.getString(this.fragment.context, R.string.com_execute_over), Toast.LENGTH_SHORT);
        // On success it opens MakeMoneyActivity with page 1 and second_page 1 and records the
        // "completed" analytics event; the undone list itself is not reloaded here.
        intent = new Intent(this.fragment.context, MakeMoneyActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("page", 1);
        intent.putExtra("second_page", 1);
        this.fragment.startActivity(intent);
        Analytics.onEvent(this.fragment.context, "completed");
      } else {
        ToastUtils.showToast(this.fragment.context, str, Toast.LENGTH_SHORT);
      } 
    } catch (Exception exception) {
      exception.printStackTrace();
      ToastUtils.showToast(this.fragment.context, ResourceUtils.getString(this.fragment.context, R.string.com_operation_fail), Toast.LENGTH_SHORT);
    } 
  }
}
