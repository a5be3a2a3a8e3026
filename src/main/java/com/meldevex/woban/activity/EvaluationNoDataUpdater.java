/*
 * Runnable for an evaluation request that returned no items. On a refresh it shows the no-data
 * image with the no-comment text and the activity's clickListener. On load-more it instead toasts
 * that there is no more data and hides the loading view. Both paths stop the pull-to-refresh
 * animation.
 */
package com.meldevex.woban.activity;

import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;

final class EvaluationNoDataUpdater implements Runnable {
    final ServiceCustomerEvaluationActivity activity;
    private final boolean isRefresh;

    EvaluationNoDataUpdater(ServiceCustomerEvaluationActivity activity, boolean isRefresh) {
        this.activity = activity;
        this.isRefresh = isRefresh;
    }

    @Override
    public final void run() {
        if (this.isRefresh) {
            this.activity.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(this.activity.context, R.string.com_no_commont), this.activity.clickListener);
        } else {
            ToastUtils.showToast(this.activity.context, ResourceUtils.getString(this.activity.context, R.string.com_noMoreData), Toast.LENGTH_SHORT);
            this.activity.loadingView.hide();
        }
        this.activity.pullRefreshList.onRefreshComplete();
    }
}
