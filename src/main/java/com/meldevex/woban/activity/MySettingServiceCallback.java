/*
 * Handles the response that loads MySettingActivity's setting items. On run_number "1" the parsed
 * DemandType items are added, the adapter is notified and the loading view hidden. Any other code,
 * a failure or a relogin shows the loading error with a retry button that uses
 * RetryLoadClickListener3.
 */
package com.meldevex.woban.activity;

import android.content.Context;

import com.meldevex.woban.R;
import com.meldevex.woban.model.DemandType;
import com.meldevex.woban.model.QueryResult;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.util.ResourceUtils;

/**
 * [我的设置]请求的回调
 */
final class MySettingServiceCallback extends RequestCallback {
    final MySettingActivity activity;

    public MySettingServiceCallback(MySettingActivity mysettingactivity,
            Context context, String s) {
        super(context, s);
        activity = mysettingactivity;
    }

    @Override
    public final void onResult(
            com.lidroid.xutils.http.ResponseInfo responseInfo) {

        String strJson = (String) responseInfo.result;

        QueryResult queryResult = QueryResult.parse(strJson);
        String resultCode = queryResult.runNumber;
        if (resultCode.equals("1")) {
            // addAll appends to what settingItems already holds rather than replacing it, and the
            // adapter only sees the change after notifyDataSetChanged.
            activity.settingItems.addAll(DemandType
                    .parseList(DemandType.parseItem(strJson)));
            activity.settingAdapter.notifyDataSetChanged();
            activity.loadingView.hide();
        } else {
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
        // The error view gets the error drawable and the "try again" text. Its click runs
        // RetryLoadClickListener3, which reloads through the activity.
        activity.loadingView.showError(R.drawable.view_loading_error,
                ResourceUtils.getString(
                        activity.context,
                        R.string.com_error_info_net_again),
                new RetryLoadClickListener3(this));
    }
}
