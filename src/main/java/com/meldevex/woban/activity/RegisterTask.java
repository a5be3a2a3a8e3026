/*
 * Background step of registration. It hashes the password, posts phone, nickname, SMS code and
 * region fields to the registration endpoint, and reads query.run_number from the reply. Each
 * outcome goes to a Runnable on the UI thread: "1" to RegisterSuccessTask, "12" to
 * RegisterUserExistsTask, "13" to RegisterWrongCodeTask, and anything else to
 * RegisterNetErrorTask. Any exception, including a reply without "query", goes to
 * RegisterExceptionTask.
 */
package com.meldevex.woban.activity;

import android.content.Context;

import com.meldevex.woban.R;
import com.meldevex.woban.network.TaskCallback;
import com.meldevex.woban.util.HttpClient;
import com.meldevex.woban.util.Md5Util;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

final class RegisterTask implements TaskCallback {
  final RegisterDtailActivity activity;

  RegisterTask(RegisterDtailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void execute() {
    try {
      // Only the MD5 hex of the password is sent, and the same value is later handed to
      // RegisterSuccessTask for the follow-up login.
      String md5Password = Md5Util.md5Hex(activity.password);
      Context context = activity.context;
      String url = "http://app.server.example:8002/NSWBkjA/server/api/v2/login/registrationFirst.shtml";
      String phone_num = activity.phoneNumber;
      String user_nick = activity.nickName;
      String sms_num = activity.verifyCode;
      String province_id = activity.provinceId;
      String city_id = activity.cityId;
      String province_name = activity.provinceName;
      String city_name = activity.cityName;
      ArrayList<NameValuePair> nameValuePairs = ResourceUtils.getCommonParams(context);
      nameValuePairs.add(new BasicNameValuePair("username", phone_num));
      nameValuePairs.add(new BasicNameValuePair("password", md5Password));
      nameValuePairs.add(new BasicNameValuePair("user_nick_name", user_nick));
      nameValuePairs.add(new BasicNameValuePair("sms_num", sms_num));
      nameValuePairs.add(new BasicNameValuePair("province_id", province_id));
      nameValuePairs.add(new BasicNameValuePair("city_id", city_id));
      nameValuePairs.add(new BasicNameValuePair("province_name", province_name));
      nameValuePairs.add(new BasicNameValuePair("city_name", city_name));
      final String result = HttpClient.requestByPost(context, url, nameValuePairs, 1);
      JSONObject obj = new JSONObject(result).optJSONObject("query");
      final String run_number = obj.optString("run_number");
      // A missing run_number gives "" from optString. It matches none of the literals, so it falls
      // through to RegisterNetErrorTask.
      if (run_number.equals("1")) {
        activity.runOnUiThread(new RegisterSuccessTask(this, md5Password));
      } else if ("12".equals(run_number)) {
        ToastUtils.showShortToast(activity.activityInstance,
                ResourceUtils.getString(activity.context,
                        R.string.com_user_registered));
        activity.runOnUiThread(new RegisterUserExistsTask(this));
      } else if ("13".equals(run_number)) {
        ToastUtils.showShortToast(activity.activityInstance,
                ResourceUtils.getString(activity.context,
                        R.string.phone_or_vcode_false));
        activity.runOnUiThread(new RegisterWrongCodeTask(this));
      } else {
        activity.activityInstance.runOnUiThread(new RegisterNetErrorTask(this));
      }
    } catch (Exception e) {
      activity.activityInstance.runOnUiThread(new RegisterExceptionTask(this));
      e.printStackTrace();
    }
  }
}
