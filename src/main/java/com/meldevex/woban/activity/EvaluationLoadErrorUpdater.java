/*
 * Runnable for an evaluation load error. When isRefresh is set it shows the no-data image with the
 * retry text and the activity's clickListener.
 */
package com.meldevex.woban.activity;

import com.meldevex.woban.R;
import com.meldevex.woban.util.ResourceUtils;

final class EvaluationLoadErrorUpdater implements Runnable {
    final ServiceCustomerEvaluationActivity activity;
    private final boolean isRefresh;

    EvaluationLoadErrorUpdater(ServiceCustomerEvaluationActivity activity, boolean isRefresh) {
        this.activity = activity;
        this.isRefresh = isRefresh;
    }

    @Override
    public final void run() {
        if (this.isRefresh) {
            this.activity.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(this.activity.context, R.string.com_error_info_net_again), this.activity.clickListener);
        }
        // Runs for refresh and load-more alike, so the pull indicator always stops spinning.
        this.activity.pullRefreshList.onRefreshComplete();
    }
}
