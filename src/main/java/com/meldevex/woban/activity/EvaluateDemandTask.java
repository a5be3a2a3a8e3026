/*
 * Sends ServerApi.evaluateOrder with values captured when the task is built, stores the reply in
 * the activity's stringArg, and posts EvaluateDemandResultHandler, which reads it.
 */
package com.meldevex.woban.activity;

import com.meldevex.woban.network.TaskCallback;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.ServerApi;

final class EvaluateDemandTask implements TaskCallback {
    private final String content;
    private final String demandId;
    final DemandDetailActivity activity;
    private final String priceTag;
    private final String rating;
    private final String serviceId;

    /**
     * Unlike CancelDemandTask, which reads demandId when it runs, all these values are fixed here,
     * so later changes to activity fields do not reach the request.
     */
    EvaluateDemandTask(DemandDetailActivity demandDetailActivity, String demandId, String serviceId, String content, String priceTag, String rating) {
        this.activity = demandDetailActivity;
        this.demandId = demandId;
        this.serviceId = serviceId;
        this.content = content;
        this.priceTag = priceTag;
        this.rating = rating;
    }

    @Override
    public final void execute() {
        // After the credentials, the order is demand id, service id, content, price tag, rating.
        this.activity.stringArg = ServerApi.evaluateOrder(this.activity.context, LoginPreferences.getInstance(this.activity.context).loadUserProfile().userKey, LoginPreferences.getInstance(this.activity.context).loadUserProfile().userId, this.demandId, this.serviceId, this.content, this.priceTag, this.rating);
        this.activity.runOnUiThread(new EvaluateDemandResultHandler(this));
    }
}
