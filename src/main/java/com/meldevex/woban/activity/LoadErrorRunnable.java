/*
 * UI-thread step after a failed service list request on the search screen.
 */
package com.meldevex.woban.activity;

import com.meldevex.woban.R;
import com.meldevex.woban.util.ResourceUtils;

final class LoadErrorRunnable implements Runnable {

    final SearchServiceActivity activity;

    private final boolean isRefresh;

    LoadErrorRunnable(SearchServiceActivity activity, boolean isRefresh) {
        this.activity = activity;

        this.isRefresh = isRefresh;
    }

    @Override
    public void run() {
        // Only a refresh shows the full error view, with the activity's click listener as retry; a
        // failed load-more keeps the rows already shown. The refresh animation is ended in both
        // cases.
        if (isRefresh) {
            activity.loadingView
                    .showError(R.drawable.ic_no_data, ResourceUtils.getString(activity.context,
                                    R.string.com_error_info_net_again),
                            activity.clickListener);
        }
        activity.listView.onRefreshComplete();
    }
}
