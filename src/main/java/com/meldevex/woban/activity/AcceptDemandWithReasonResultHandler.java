/*
 * Turns the raw JSON reply of a take-order request into on-screen feedback for
 * DemandDetailActivity, once AcceptDemandWithReasonTask posts it to the UI thread. It hides the
 * loading view, reads the "code" and "msg" fields, and picks one of three outcomes: a success
 * toast followed by a jump to MakeMoneyActivity, the server's own message, or a generic failure
 * toast.
 */
package com.meldevex.woban.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;
import com.stats.analytics.Analytics;

import org.json.JSONObject;

final class AcceptDemandWithReasonResultHandler implements Runnable {
    /**
     * The reply string handed over directly by the task, so this handler does not read the
     * activity's shared stringArg.
     */
    private final String resultJson;
    final AcceptDemandWithReasonTask task;

    AcceptDemandWithReasonResultHandler(AcceptDemandWithReasonTask acceptDemandWithReasonTask, String resultJson) {
        this.task = acceptDemandWithReasonTask;
        this.resultJson = resultJson;
    }

    @Override
    public final void run() {
        String string = null;
        this.task.activity.loadingView.hide();
        String msg = null;
        try {
            // A null or malformed reply throws here and is caught, so code stays null and the
            // generic failure branch at the end runs.
            JSONObject jSONObject = new JSONObject(this.resultJson);
            string = jSONObject.optString("code");
            msg = jSONObject.optString("msg");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(string)) {
            // Only "200" counts as success. Any other non-empty code, e.g. "500", shows the
            // server's msg instead.
            if (string.equals("200")) {
                ToastUtils.showToast(this.task.activity.context, ResourceUtils.getString(this.task.activity.context, R.string.com_accept_demand_success), Toast.LENGTH_SHORT);
                Intent intent = new Intent(this.task.activity.context, MakeMoneyActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Sends page 1 and second_page 0. ExecuteOverResultHandler sends second_page 1
                // instead.
                intent.putExtra("page", 1);
                intent.putExtra("second_page", 0);
                this.task.activity.startActivity(intent);
                // The detail screen finishes after the next activity starts, so it leaves the back
                // stack.
                this.task.activity.activityInstance.finish();
                Analytics.logEvent(this.task.activity.context, "order");
                return;
            }
            ToastUtils.showToast(this.task.activity.context, msg, Toast.LENGTH_SHORT);
            return;
        }
        ToastUtils.showToast(this.task.activity.context, ResourceUtils.getString(this.task.activity.context, R.string.com_operation_fail), Toast.LENGTH_SHORT);
    }
}
