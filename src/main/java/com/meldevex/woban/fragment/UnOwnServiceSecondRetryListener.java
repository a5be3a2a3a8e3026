/*
 * Retry action shown when reading the unselected-services reply throws. A click reloads the list
 * through the owning fragment.
 */
package com.meldevex.woban.fragment;

import android.view.View;

final class UnOwnServiceSecondRetryListener implements View.OnClickListener {

    final UnOwnServiceListCallback owner;

    UnOwnServiceSecondRetryListener(UnOwnServiceListCallback callback) {
        this.owner = callback;
    }

    @Override
    public final void onClick(View view) {
        owner.owner.loadUnOwnServices();
    }
}
