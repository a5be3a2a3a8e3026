/*
 * Reacts on the UI thread to the cancel-demand reply that CancelDemandTask2 stored in the
 * activity's stringArg, after hiding the loading view. QueryResult.parse supplies runNumber. "1"
 * shows the deleted toast, finishes the screen and calls b_2.a with "cancellations". "5" shows the
 * del_demand_executed message and calls loadDemand so the screen shows the demand's current state.
 * Anything else shows the delete-failure toast.
 */
package com.meldevex.woban.activity;

import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.model.QueryResult;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;
import com.c.a.b_2;

final class CancelDemandResult implements Runnable {
    final CancelDemandTask2 task;

    CancelDemandResult(CancelDemandTask2 task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.activity.loadingView.hide();
        QueryResult result = QueryResult.parse(task.activity.stringArg);
        if (result.runNumber.equals("1")) {
            ToastUtils.showToast(task.activity.context, task.activity.getString(R.string.MyDemandUndoneFragment_del_demand_success), Toast.LENGTH_SHORT);
            task.activity.finish();
            b_2.a(task.activity.context, "cancellations");
        } else if (result.runNumber.equals("5")) {
            ToastUtils.showToast(task.activity.activityInstance, ResourceUtils.getString(task.activity.context, R.string.MyDemandUndoneFragment_del_demand_executed), Toast.LENGTH_SHORT);
            task.activity.loadDemand();
        } else {
            ToastUtils.showToast(task.activity.context, task.activity.getString(R.string.MyDemandUndoneFragment_del_demand_fail), Toast.LENGTH_SHORT);
        }
    }
}
