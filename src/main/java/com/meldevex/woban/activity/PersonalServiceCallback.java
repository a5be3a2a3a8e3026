/*
 * Handles the reply that loads a person's service profile. It hides the loading view and parses
 * the "service" field with ProviderProfile.parse into activity.servicerInfo, then shows the page
 * through showPersonInfo. A null profile shows the no-data message instead. A run_number other
 * than "1", a parse error, onFailure and onRelogin all show the error view, with
 * imageClickListener as the retry.
 */
package com.meldevex.woban.activity;

import android.content.Context;

import com.meldevex.woban.R;
import com.meldevex.woban.model.ProviderProfile;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.util.ResourceUtils;

import org.json.JSONObject;

final class PersonalServiceCallback extends RequestCallback {
  final PersonalInfoActivity activity;

  public PersonalServiceCallback(PersonalInfoActivity activity, Context context, String Tagname) {
    super(context, Tagname);
    this.activity = activity;
  }

  @Override
  public final void onResult(com.lidroid.xutils.http.ResponseInfo responseInfo) {
    String resultStr = (String) responseInfo.result;
    // Hiding first means every later branch starts from a hidden loading view and then applies its
    // own message or error state.
    activity.loadingView.hide();
    try {
      JSONObject obj = new JSONObject(resultStr);
      if (obj.optJSONObject("query").optString("run_number").equals("1")) {
        String servicer = obj.optString("service");
        activity.servicerInfo = ProviderProfile.parse(servicer);
        if (activity.servicerInfo != null) {
          PersonalInfoActivity.showPersonInfo(activity);
        } else {
          activity.loadingView.showMessage(ResourceUtils.getString(activity.context, R.string.com_noData));
        }
      } else {
        showLoadError();
      }
    } catch (Exception e) {
      e.printStackTrace();
      showLoadError();
    }
  }

  @Override
  public final void onFailure() {
    showLoadError();
  }

  @Override
  public final void onRelogin() {
    showLoadError();
  }

  private void showLoadError() {
    activity.loadingView.showError(R.drawable.ic_no_data,
        ResourceUtils.getString(activity.context, R.string.com_error_info_net_again), activity.imageClickListener);
  }
}
