/*
 * Run on the UI thread when the user-info request throws while freeStatus is "free". It shows the
 * network error view, whose retry listener requests the user info again.
 */
package com.meldevex.woban.activity;

import com.meldevex.woban.R;
import com.meldevex.woban.util.ResourceUtils;

final class NetErrorRetry implements Runnable {
    final UserCenterCallback owner;

    NetErrorRetry(final UserCenterCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.activity.loadingView.showError(R.drawable.view_loading_error,
                ResourceUtils.getString(owner.activity.context, R.string.com_error_info_net_error), new NetErrorRetryClickListener(this));
    }
}
