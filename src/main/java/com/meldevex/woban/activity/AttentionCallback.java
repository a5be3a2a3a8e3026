/*
 * Handles the server reply to a follow request from PersonalInfoActivity. When query.run_number is
 * "1", onResult shows a success toast and makes the right title button an unfollow button wired to
 * cancelAttentionListener. Any other run_number, onFailure and onRelogin all show the same failure
 * toast. A JSON error instead puts the loading view into an error state whose retry runs
 * attentionListener again.
 */
package com.meldevex.woban.activity;

import android.content.Context;

import com.meldevex.woban.R;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;

import org.json.JSONObject;

final class AttentionCallback extends RequestCallback {
  final PersonalInfoActivity activity;

  public AttentionCallback(PersonalInfoActivity activity, Context context, String name) {
    super(context, name);
    this.activity = activity;
  }

  @Override
  public final void onResult(com.lidroid.xutils.http.ResponseInfo responseInfo) {
    String resultStr = (String) responseInfo.result;
    try {
      // optJSONObject gives null when "query" is absent, so such a body throws here and ends in
      // the catch's error view, not in the failure toast.
      if (new JSONObject(resultStr).optJSONObject("query").optString("run_number").equals("1")) {
        ToastUtils.showShortToast(this.activity.activityInstance,
            ResourceUtils.getString(this.activity.context, R.string.com_attention_success));
        this.activity.titleView.setRightButton(
            ResourceUtils.getString(this.activity.context, R.string.com_cancel_attention),
            this.activity.cancelAttentionListener);
        return;
      }
      showAttentionFailure();
    } catch (Exception e) {
      e.printStackTrace();
      this.activity.loadingView.showError(R.drawable.ic_no_data,
          ResourceUtils.getString(this.activity.context,
              R.string.com_error_info_net_again), this.activity.attentionListener);
    }
  }

  @Override
  public final void onFailure() {
    showAttentionFailure();
  }

  @Override
  public final void onRelogin() {
    showAttentionFailure();
  }

  private void showAttentionFailure() {
    ToastUtils.showShortToast(this.activity.activityInstance,
        ResourceUtils.getString(this.activity.context, R.string.com_attention_fail));
  }
}
