/*
 * Retry button handler for the error view set by NetErrorRetry; it calls requestUserInfo on the
 * user center activity again.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class NetErrorRetryClickListener implements View.OnClickListener {
    final NetErrorRetry owner;

    NetErrorRetryClickListener(final NetErrorRetry owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.owner.activity.requestUserInfo();
    }
}
