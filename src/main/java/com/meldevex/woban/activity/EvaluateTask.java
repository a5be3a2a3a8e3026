/*
 * Sends an evaluation for one demand. The rating, comment, price text and evaluation tag captured
 * at construction go unchanged to ServerApi.evaluateOrder, after the logged-in user's key and id.
 * The reply is stored in the shared stringArg field, and only then is EvaluateResult posted
 * through the activity's runOnUiThread, because it reads that field.
 */
package com.meldevex.woban.activity;

import android.content.Context;

import com.meldevex.woban.network.TaskCallback;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.ServerApi;

final class EvaluateTask implements TaskCallback {
    final DemandDetailActivity activity;
    private final String demandId;
    /**
     * rating, comment, priceText and evaluationTag are forwarded in this order after demandId, so
     * callers must pass them in the constructor's order.
     */
    private final String rating;
    private final String comment;
    private final String priceText;
    private final String evaluationTag;

    EvaluateTask(DemandDetailActivity activity, String demandId, String rating,
                 String comment, String priceText, String evaluationTag) {
        this.activity = activity;
        this.demandId = demandId;
        this.rating = rating;
        this.comment = comment;
        this.priceText = priceText;
        this.evaluationTag = evaluationTag;
    }

    @Override
    public final void execute() {
        Context context = activity.context;
        LoginPreferences.getInstance(activity.context);
        String username = LoginPreferences.loadUserProfile().userKey;
        LoginPreferences.getInstance(activity.context);
        activity.stringArg = ServerApi.evaluateOrder(context, username,
                LoginPreferences.loadUserProfile().userId,
                demandId, rating, comment, priceText, evaluationTag);
        activity.runOnUiThread(new EvaluateResult(this));
    }
}
