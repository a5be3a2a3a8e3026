/*
 * Runnable for a service-style request that returned nothing. On a refresh it clears the list and
 * the adapter, then shows the no-data image with the no-service-style text. Its retry listener
 * calls loadData. On load-more it only toasts that there is no more data. Both paths stop the pull
 * animation.
 */
package com.meldevex.woban.activity;

import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;

import java.util.ArrayList;

final class ServiceStyleEmptyUpdater implements Runnable {
    final ServiceStyleActivity activity;
    private final boolean isRefresh;

    ServiceStyleEmptyUpdater(ServiceStyleActivity activity, boolean isRefresh) {
        this.activity = activity;
        this.isRefresh = isRefresh;
    }

    @Override
    public final void run() {
        if (this.isRefresh) {
            // A fresh empty list, not a cleared one, so the adapter is handed a new object.
            this.activity.items = new ArrayList();
            this.activity.adapter.setItems(this.activity.items);
            this.activity.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(this.activity.context, R.string.com_no_servicer_style), new ServiceStyleEmptyRetryClick(this));
        } else {
            // The current list stays on screen, and the loading view is not touched on this path.
            ToastUtils.showToast(this.activity.activityInstance, ResourceUtils.getString(this.activity.context, R.string.com_noMoreData), Toast.LENGTH_SHORT);
        }
        this.activity.pullRefreshList.onRefreshComplete();
    }
}
