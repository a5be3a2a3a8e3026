/*
 * Handles on the UI thread the reply that CompleteDemandTask stored in the activity's stringArg,
 * hiding the loading view before it looks at the parsed run number.
 */
package com.meldevex.woban.activity;

import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.model.QueryResult;
import com.meldevex.woban.util.ToastUtils;
import com.stats.analytics.Analytics;

final class CompleteDemandResultHandler implements Runnable {
    final CompleteDemandTask task;

    CompleteDemandResultHandler(CompleteDemandTask completeDemandTask) {
        this.task = completeDemandTask;
    }

    @Override
    public final void run() {
        this.task.activity.loadingView.hide();
        // A run number of "1" reloads the detail, opens the appraise dialog and logs "ConfirmCompleted".
        // Anything else only shows com_operation_fail.
        if (QueryResult.parse(this.task.activity.stringArg).runNumber.equals("1")) {
            // The reload is requested before the appraise dialog is shown, so the dialog appears
            // over a screen that is being refreshed.
            this.task.activity.loadDemand();
            DemandDetailActivity.showAppraiseDialog(this.task.activity);
            Analytics.logEvent(this.task.activity.context, "ConfirmCompleted");
            return;
        }
        ToastUtils.showToast(this.task.activity.context, this.task.activity.getString(R.string.com_operation_fail), Toast.LENGTH_SHORT);
    }
}
