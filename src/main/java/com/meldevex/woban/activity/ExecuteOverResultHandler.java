/*
 * Handles the completeOrder reply that ExecuteOverTask passes in directly. The code field picks
 * success, reload, message-only or generic failure. Unlike the other handlers, it hides the
 * loading view last, after the toast and any navigation.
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

final class ExecuteOverResultHandler implements Runnable {
    private final String resultJson;
    final ExecuteOverTask task;

    ExecuteOverResultHandler(ExecuteOverTask executeOverTask, String resultJson) {
        this.task = executeOverTask;
        this.resultJson = resultJson;
    }

    @Override
    public final void run() {
        String string = null;
        String msg = null;
        try {
            // A null or malformed reply is caught, leaving code null and giving the generic
            // failure toast.
            JSONObject jSONObject = new JSONObject(this.resultJson);
            string = jSONObject.optString("code");
            msg = jSONObject.optString("msg");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(string)) {
            // "200" means done: toast, MakeMoneyActivity with second_page 1, the activity
            // finishes, and "completed" is logged.
            if (string.equals("200")) {
                ToastUtils.showToast(this.task.activity.context, ResourceUtils.getString(this.task.activity.context, R.string.com_execute_over), Toast.LENGTH_SHORT);
                Intent intent = new Intent(this.task.activity.context, MakeMoneyActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("page", 1);
                intent.putExtra("second_page", 1);
                this.task.activity.startActivity(intent);
                this.task.activity.activityInstance.finish();
                Analytics.logEvent(this.task.activity.context, "completed");
            } else if (string.equals("502")) {
                ToastUtils.showToast(this.task.activity.context, msg, Toast.LENGTH_SHORT);
                this.task.activity.loadDemand();
            } else {
                ToastUtils.showToast(this.task.activity.context, msg, Toast.LENGTH_SHORT);
            }
        } else {
            ToastUtils.showToast(this.task.activity.context, ResourceUtils.getString(this.task.activity.context, R.string.com_operation_fail), Toast.LENGTH_SHORT);
        }
        // Runs on every path, including after finish() on success.
        this.task.activity.loadingView.hide();
    }
}
