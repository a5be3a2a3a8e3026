/*
 * UI-thread step after the password submission throws. It switches the loading view to its error
 * state with the network-retry message and a RetryNetClickListener that resubmits.
 */
package com.meldevex.woban.activity;

import com.meldevex.woban.R;
import com.meldevex.woban.util.ResourceUtils;

final class ShowNetErrorRunnable implements Runnable {

    final ModifyPasswordTask task;

    ShowNetErrorRunnable(ModifyPasswordTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.loadingView
                .showError(R.drawable.view_loading_error, ResourceUtils.getString(
                                task.activity.context, R.string.com_error_info_net_again),
                        new RetryNetClickListener(this));
    }
}
