/*
 * Task that holds ServiceStyleActivity directly, with no pull listener, and calls requestItems
 * with true on it when executed.
 */
package com.meldevex.woban.activity;

import com.meldevex.woban.network.TaskCallback;

final class ServiceStyleReloadCallback implements TaskCallback {
    final ServiceStyleActivity activity;

    ServiceStyleReloadCallback(ServiceStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void execute() {
        ServiceStyleActivity.requestItems(this.activity, true);
    }
}
