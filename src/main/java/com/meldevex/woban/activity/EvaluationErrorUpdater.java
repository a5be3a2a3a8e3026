/*
 * Runnable for a failed evaluation request. On a refresh it shows the no-data image with the retry
 * message and activity.clickListener; in every case it stops the pull animation.
 */
package com.meldevex.woban.activity;

import com.meldevex.woban.R;
import com.meldevex.woban.util.ResourceUtils;

final class EvaluationErrorUpdater implements Runnable {
    final ServiceCustomerEvaluationActivity activity;
    private final boolean isRefresh;

    EvaluationErrorUpdater(ServiceCustomerEvaluationActivity activity, boolean isRefresh) {
        this.activity = activity;
        this.isRefresh = isRefresh;
    }

    @Override
    public final void run() {
        // A failed load-more leaves the current list and the loading view untouched.
        if (this.isRefresh) {
            this.activity.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(this.activity.context, R.string.com_error_info_net_again), this.activity.clickListener);
        }
        this.activity.pullRefreshList.onRefreshComplete();
    }
}
