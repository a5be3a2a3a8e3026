/*
 * Reads the evaluation reply that EvaluateDemandTask left in stringArg. Run number "1" shows a
 * success toast, dismisses editPriceDialog and reloads the detail. Any other value only shows a
 * failure toast and leaves the dialog open.
 */
package com.meldevex.woban.activity;

import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.model.QueryResult;
import com.meldevex.woban.util.ToastUtils;

final class EvaluateDemandResultHandler implements Runnable {
    final EvaluateDemandTask task;

    EvaluateDemandResultHandler(EvaluateDemandTask evaluateDemandTask) {
        this.task = evaluateDemandTask;
    }

    @Override
    public final void run() {
        // The loading view is hidden first, in both outcomes.
        this.task.activity.loadingView.hide();
        if (QueryResult.parse(this.task.activity.stringArg).runNumber.equals("1")) {
            ToastUtils.showToast(this.task.activity.context, this.task.activity.getString(R.string.com_evaluate_success), Toast.LENGTH_SHORT);
            this.task.activity.editPriceDialog.dismiss();
            this.task.activity.loadDemand();
            return;
        }
        ToastUtils.showToast(this.task.activity.context, this.task.activity.getString(R.string.com_operation_fail), Toast.LENGTH_SHORT);
    }
}
