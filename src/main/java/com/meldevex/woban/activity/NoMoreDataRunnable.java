/*
 * UI-thread step for an empty service page on the search screen.
 */
package com.meldevex.woban.activity;

import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;

final class NoMoreDataRunnable implements Runnable {

    final SearchServiceActivity activity;

    private final boolean isRefresh;

    NoMoreDataRunnable(SearchServiceActivity activity, boolean isRefresh) {
        this.activity = activity;

        this.isRefresh = isRefresh;
    }

    @Override
    public void run() {
        // On a load-more, an empty page only means the list has ended, so a short toast is shown.
        // On a refresh, the error view with the no-servicer message and the retry listener
        // replaces the list. The refresh animation is ended in both cases.
        if (!isRefresh) {
            ToastUtils.showToast(activity.context, ResourceUtils.getString(
                    activity.context, R.string.com_noMoreData), Toast.LENGTH_SHORT);
        } else {

            activity.loadingView
                    .showError(R.drawable.ic_no_data, ResourceUtils.getString(activity.context,
                                    R.string.com_no_accept_order_servicer),
                            activity.clickListener);
        }
        activity.listView.onRefreshComplete();
    }
}
