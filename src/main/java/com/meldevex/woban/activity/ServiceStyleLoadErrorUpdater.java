/*
 * Runnable for a service-style load error. When isRefresh is set it empties the list and shows the
 * retry message with a reload listener. In every case it ends the pull refresh.
 */
package com.meldevex.woban.activity;

import com.meldevex.woban.R;
import com.meldevex.woban.util.ResourceUtils;

import java.util.ArrayList;

final class ServiceStyleLoadErrorUpdater implements Runnable {
    final ServiceStyleActivity activity;
    private final boolean isRefresh;

    ServiceStyleLoadErrorUpdater(ServiceStyleActivity activity, boolean isRefresh) {
        this.activity = activity;
        this.isRefresh = isRefresh;
    }

    @Override
    public final void run() {
        if (this.isRefresh) {
            // A new empty list is given to the adapter so that old rows disappear under the error
            // view.
            this.activity.items = new ArrayList();
            this.activity.adapter.setItems(this.activity.items);
            this.activity.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(this.activity.context, R.string.com_error_info_net_again), new ServiceStyleLoadErrorRetryClick(this));
        }
        this.activity.pullRefreshList.onRefreshComplete();
    }
}
