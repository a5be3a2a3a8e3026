/*
 * Reads the cancel reply that CancelDemandTask stored in the activity's stringArg and acts on its
 * run number on the UI thread, after hiding the loading view.
 */
package com.meldevex.woban.activity;

import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.model.QueryResult;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;
import com.stats.analytics.Analytics;

final class CancelDemandResultHandler implements Runnable {
    final CancelDemandTask task;

    CancelDemandResultHandler(CancelDemandTask cancelDemandTask) {
        this.task = cancelDemandTask;
    }

    @Override
    public final void run() {
        this.task.activity.loadingView.hide();
        QueryResult parse = QueryResult.parse(this.task.activity.stringArg);
        // Run number "1" means cancelled: success toast, the activity finishes, and
        // "cancellations" is logged.
        if (parse.runNumber.equals("1")) {
            ToastUtils.showToast(this.task.activity.context, this.task.activity.getString(R.string.MyDemandUndoneFragment_del_demand_success), Toast.LENGTH_SHORT);
            this.task.activity.finish();
            Analytics.logEvent(this.task.activity.context, "cancellations");
        } else if (parse.runNumber.equals("5")) {
            ToastUtils.showToast(this.task.activity.activityInstance, ResourceUtils.getString(this.task.activity.context, R.string.MyDemandUndoneFragment_del_demand_executed), Toast.LENGTH_SHORT);
            this.task.activity.loadDemand();
        } else {
            ToastUtils.showToast(this.task.activity.context, this.task.activity.getString(R.string.MyDemandUndoneFragment_del_demand_fail), Toast.LENGTH_SHORT);
        }
    }
}
