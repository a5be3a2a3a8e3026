/*
 * Handles, on the UI thread, the reply that ConfirmCompletedTask wrote to the activity's
 * stringArg, after hiding the loading view. QueryResult.parse supplies runNumber. On success,
 * b_2.a is called with "ConfirmCompleted" after the reload and the appraise dialog.
 */
package com.meldevex.woban.activity;

import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.model.QueryResult;
import com.meldevex.woban.util.ToastUtils;
import com.c.a.b_2;

final class ConfirmCompletedResult implements Runnable {
    final ConfirmCompletedTask task;

    ConfirmCompletedResult(ConfirmCompletedTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.activity.loadingView.hide();
        QueryResult result = QueryResult.parse(task.activity.stringArg);
        // On "1" the screen reloads before the appraise dialog opens. Any other value
        // only shows the failure toast.
        if (result.runNumber.equals("1")) {
            task.activity.loadDemand();
            DemandDetailActivity.showAppraiseDialog(task.activity);
            b_2.a(task.activity.context, "ConfirmCompleted");
        } else {
            ToastUtils.showToast(task.activity.context, task.activity.getString(R.string.com_operation_fail), Toast.LENGTH_SHORT);
        }
    }
}
