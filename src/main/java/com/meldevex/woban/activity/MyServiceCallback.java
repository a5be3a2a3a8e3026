/*
 * Handles the response to the request for the user's selected services in MySettingActivity.
 * onResult parses the JSON and reads query.run_number. On "1" it stores the parsed list in
 * selectedServices, shows either the list or the empty text, and sets a new ServiceListAdapter.
 * Other codes go to LoginRedirect, and the no-service toast appears only when that returns true.
 * Parse errors show the network error toast, and so do failure and relogin.
 */
package com.meldevex.woban.activity;

import android.content.Context;
import android.view.View;

import com.meldevex.woban.R;
import com.meldevex.woban.model.PersonalSetup;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.util.LoginRedirect;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;

import org.json.JSONObject;

/**
 * [我的设置]请求的回调
 */
final class MyServiceCallback extends RequestCallback {
    final MySettingActivity activity;

    public MyServiceCallback(MySettingActivity mysettingactivity,
                             Context context, String s) {
        super(context, s);
        activity = mysettingactivity;
    }

    @Override
    public final void onResult(
            com.lidroid.xutils.http.ResponseInfo responseInfo) {
        String strJson = (String) responseInfo.result;
        try {
            JSONObject json = new JSONObject(strJson);
            JSONObject queryJson = json.optJSONObject("query");
            // If the JSON has no "query" object, queryJson is null and this line throws. The catch
            // below then shows the network error toast.
            String resultCode = queryJson.optString("run_number");

            if (resultCode.equals("1")) {
                activity.selectedServices = PersonalSetup
                        .parseList(PersonalSetup.parseItem(strJson));
                String temp1 = "我的服务解析数据:"
                        + activity.selectedServices.toString();
                // An empty list shows showTextView and hides the list; one or more items do the
                // opposite.
                if (activity.selectedServices.size() > 0) {
                    // 显示ListView
                    activity.showTextView.setVisibility(View.GONE);
                    activity.serviceListView.setVisibility(View.VISIBLE);
                } else {
                    // 显示列表为空的TextView
                    activity.showTextView.setVisibility(View.VISIBLE);
                    activity.serviceListView.setVisibility(View.GONE);

                }
                // The adapter is rebuilt on every success, empty or not, so the list view always
                // reflects the latest response.
                activity.serviceListAdapter = new ServiceListAdapter(
                        activity, activity.context, activity.selectedServices);
                activity.serviceListView.setAdapter(activity.serviceListAdapter);
            } else {
                if (LoginRedirect.redirectIfLoginRequired(
                        activity.activityInstance, resultCode)) {
                    ToastUtils.showShortToast(
                            activity.activityInstance,
                            ResourceUtils.getString(
                                    activity.context,
                                    R.string.MySettingActivity_no_select_service));
                }
            }
        } catch (Exception e) {
            ToastUtils.showShortToast(activity.activityInstance, ResourceUtils.getString(
                    activity.context, R.string.com_error_info_net_error));
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure() {
        showNetError();
    }

    /**
     * Relogin gets the same network error toast as a failure.
     */
    @Override
    public final void onRelogin() {
        showNetError();
    }

    private void showNetError() {
        ToastUtils.showShortToast(activity.activityInstance,
                ResourceUtils.getString(activity.context,
                        R.string.com_error_info_net_error));
    }
}
