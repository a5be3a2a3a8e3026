/*
 * Background task that reports an offline payment for one demand. It reads the saved user key and
 * id, then posts them with demandId and the common parameters. Control then passes to
 * OfflinePayResultTask on the UI thread. The reply travels through the shared activity.stringArg
 * field, not an argument, so the result task relies on this write happening before it runs.
 */
package com.meldevex.woban.activity;

import com.meldevex.woban.network.TaskCallback;
import com.meldevex.woban.util.HttpClient;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.ResourceUtils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class OfflinePayTask implements TaskCallback {
  final PaySelectActivity activity;
  private final String demandId;

  OfflinePayTask(PaySelectActivity activity, String demandId) {
    this.activity = activity;
    this.demandId = demandId;
  }

  @Override
  public final void execute() {
    LoginPreferences.getInstance(activity.context);
    String user_key = LoginPreferences.loadUserProfile().userKey;
    LoginPreferences.getInstance(activity.context);
    String user_id = LoginPreferences.loadUserProfile().userId;
    String demand_id = demandId;
    String url = "http://app.server.example:8002/NSWBkjA/server/api/v2/order/offlinePayComplete.shtml";
    ArrayList<NameValuePair> nameValuePairs = ResourceUtils.getCommonParams(activity.context);
    nameValuePairs.add(new BasicNameValuePair("user_key", user_key));
    nameValuePairs.add(new BasicNameValuePair("user_id", user_id));
    nameValuePairs.add(new BasicNameValuePair("demandId", demand_id));
    activity.stringArg = HttpClient.requestByPost(activity.context, url, nameValuePairs, 0);
    // The result is handed to the UI thread because OfflinePayResultTask hides views, shows toasts
    // and may finish the activity.
    activity.activityInstance.runOnUiThread(new OfflinePayResultTask(this));
  }
}
