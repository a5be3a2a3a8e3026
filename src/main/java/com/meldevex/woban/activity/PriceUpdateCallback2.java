/*
 * Background task that sends a new demand price to the server and hands the reply to the UI
 * thread. It reads userKey and userId from the stored login profile, calls ServerApi.updatePrice
 * synchronously and stores the raw reply in activity.stringArg. It then posts PriceUpdateResult,
 * which parses that field, so stringArg must be written before the post.
 */
package com.meldevex.woban.activity;

import android.content.Context;

import com.meldevex.woban.network.TaskCallback;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.ServerApi;

final class PriceUpdateCallback2 implements TaskCallback {
    final DemandDetailActivity activity;
    private final String price;

    PriceUpdateCallback2(final DemandDetailActivity activity, String price) {
        this.activity = activity;
        this.price = price;
    }

    @Override
    public final void execute() {
        DemandDetailActivity activity = this.activity;
        Context context = activity.context;
        LoginPreferences.getInstance(activity.context);
        String userKey = LoginPreferences.loadUserProfile().userKey;
        LoginPreferences.getInstance(activity.context);
        activity.stringArg = ServerApi.updatePrice(context, userKey, LoginPreferences.loadUserProfile().userId, activity.demandId, price);

        // 同服务器通信完毕，关闭加载等待动画
        activity.runOnUiThread(new PriceUpdateResult(this, price));
    }
}
