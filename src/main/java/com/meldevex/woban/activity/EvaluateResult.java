/*
 * Applies the evaluate reply from the activity's stringArg on the UI thread after hiding the
 * loading view. A runNumber of "1" shows the success toast, dismisses the activity's
 * editPriceDialog and reloads the demand. Any other value shows the failure toast and leaves the
 * dialog open, so the user can submit again.
 */
package com.meldevex.woban.activity;

import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.model.QueryResult;
import com.meldevex.woban.util.ToastUtils;

final class EvaluateResult implements Runnable {
    final EvaluateTask task;

    EvaluateResult(EvaluateTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.activity.loadingView.hide();
        QueryResult result = QueryResult.parse(task.activity.stringArg);
        if (result.runNumber.equals("1")) {
            ToastUtils.showToast(task.activity.context, task.activity.getString(R.string.com_evaluate_success), Toast.LENGTH_SHORT);
            task.activity.editPriceDialog.dismiss();
            task.activity.loadDemand();
        } else {
            ToastUtils.showToast(task.activity.context, task.activity.getString(R.string.com_operation_fail), Toast.LENGTH_SHORT);
        }
    }
}
