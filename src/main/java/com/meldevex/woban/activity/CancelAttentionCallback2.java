/*
 * Mirrors the follow handler for an unfollow request. When query.run_number is "1", it shows a
 * success toast and turns the right title button back into a follow button bound to
 * attentionListener. Other run_number values, onFailure and onRelogin all go through
 * showCancelAttentionFailure. A JSON error puts the loading view into an error state whose retry
 * runs cancelAttentionListener again.
 */
package com.meldevex.woban.activity;

import android.content.Context;

import com.meldevex.woban.R;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;

import org.json.JSONObject;

final class CancelAttentionCallback2 extends RequestCallback {
  final PersonalInfoActivity activity;

  public CancelAttentionCallback2(PersonalInfoActivity activity, Context context, String name) {
    super(context, name);
    this.activity = activity;
  }

  @Override
  public final void onResult(com.lidroid.xutils.http.ResponseInfo responseInfo) {
    String resultStr = (String) responseInfo.result;
    try {
      if (new JSONObject(resultStr).optJSONObject("query").optString("run_number").equals("1")) {
        ToastUtils.showShortToast(this.activity.activityInstance,
            ResourceUtils.getString(this.activity.context,
                R.string.com_cancel_attention_success));
        // Swapping the listener along with the label is what lets one title button toggle between
        // follow and unfollow after each successful reply.
        this.activity.titleView.setRightButton(
            ResourceUtils.getString(this.activity.context,
                R.string.com_attention), this.activity.attentionListener);
        return;
      }
      showCancelAttentionFailure();
    } catch (Exception e) {
      e.printStackTrace();
      this.activity.loadingView.showError(R.drawable.ic_no_data,
          ResourceUtils.getString(this.activity.context, R.string.com_error_info_net_again), this.activity.cancelAttentionListener);
    }
  }

  @Override
  public final void onFailure() {
    showCancelAttentionFailure();
  }

  @Override
  public final void onRelogin() {
    showCancelAttentionFailure();
  }

  private void showCancelAttentionFailure() {
    ToastUtils.showShortToast(this.activity.activityInstance,
        ResourceUtils.getString(this.activity.context,
            R.string.com_cancel_attention_fail));
  }
}
