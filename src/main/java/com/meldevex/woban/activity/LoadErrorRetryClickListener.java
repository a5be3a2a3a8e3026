/*
 * Retry button handler for the error view set by LoadErrorRetry; it calls requestUserInfo on the
 * user center activity through its owner chain.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class LoadErrorRetryClickListener implements View.OnClickListener {
    final LoadErrorRetry owner;

    LoadErrorRetryClickListener(final LoadErrorRetry owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.owner.activity.requestUserInfo();
    }
}
