/*
 * Retry action shown when the unselected-services query returns a run number other than "1". A
 * click reloads the list through the owning fragment.
 */
package com.meldevex.woban.fragment;

import android.view.View;

final class UnOwnServiceFirstRetryListener implements View.OnClickListener {

    final UnOwnServiceListCallback owner;

    UnOwnServiceFirstRetryListener(UnOwnServiceListCallback callback) {
        this.owner = callback;
    }

    @Override
    public final void onClick(View view) {
        owner.owner.loadUnOwnServices();
    }
}
