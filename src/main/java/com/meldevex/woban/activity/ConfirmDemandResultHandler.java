/*
 * Interprets the accept-order reply left in the activity's stringArg. Unlike
 * AcceptDemandWithReasonResultHandler, success here is code "0", and the demand id is forwarded to
 * the next screen.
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

final class ConfirmDemandResultHandler implements Runnable {
    final ConfirmDemandTask task;

    ConfirmDemandResultHandler(ConfirmDemandTask confirmDemandTask) {
        this.task = confirmDemandTask;
    }

    @Override
    public final void run() {
        String string = null;
        this.task.activity.loadingView.hide();
        String msg = null;
        try {
            // A null or malformed stringArg is caught here, leaving code null so the generic
            // failure toast shows.
            JSONObject jSONObject = new JSONObject(this.task.activity.stringArg);
            string = jSONObject.optString("code");
            msg = jSONObject.optString("msg");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(string)) {
            // Success is "0", not "200". A reply with code "200" would show its msg as an error.
            if (string.equals("0")) {
                ToastUtils.showToast(this.task.activity.context, ResourceUtils.getString(this.task.activity.context, R.string.com_accept_demand_success), Toast.LENGTH_SHORT);
                // The intent is built from activityInstance and, unlike the other accept path,
                // also carries demand_id.
                Intent intent = new Intent(this.task.activity.activityInstance, MakeMoneyActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("page", 1);
                intent.putExtra("second_page", 0);
                intent.putExtra("demand_id", this.task.activity.demandId);
                this.task.activity.startActivity(intent);
                this.task.activity.activityInstance.finish();
                Analytics.logEvent(this.task.activity.context, "order");
                return;
            }
            // Any other non-empty code shows the server's msg, which is empty if the reply had
            // none.
            ToastUtils.showToast(this.task.activity.context, msg, Toast.LENGTH_SHORT);
            return;
        }
        ToastUtils.showToast(this.task.activity.context, ResourceUtils.getString(this.task.activity.context, R.string.com_operation_fail), Toast.LENGTH_SHORT);
    }
}
