/*
 * Run on the UI thread when the user-info reply lacks run_number "1" and freeStatus is "free". It
 * shows the loading view's error state with a retry listener that requests the user info again.
 */
package com.meldevex.woban.activity;

import com.meldevex.woban.R;
import com.meldevex.woban.util.ResourceUtils;

final class LoadErrorRetry implements Runnable {
    final UserCenterCallback owner;

    LoadErrorRetry(final UserCenterCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.activity.loadingView.showError(R.drawable.view_loading_error,
                ResourceUtils.getString(owner.activity.context, R.string.com_error_info_net_again), new LoadErrorRetryClickListener(this));
    }
}
