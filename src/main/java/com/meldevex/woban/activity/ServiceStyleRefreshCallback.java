/*
 * Task run through TaskExecutor on a pull-down that calls ServiceStyleActivity.requestItems with
 * true on the parent listener's activity.
 */
package com.meldevex.woban.activity;

import com.meldevex.woban.network.TaskCallback;

final class ServiceStyleRefreshCallback implements TaskCallback {
    final ServiceStylePullListener parent;

    ServiceStyleRefreshCallback(ServiceStylePullListener parent) {
        this.parent = parent;
    }

    @Override
    public final void execute() {
        ServiceStyleActivity.requestItems(this.parent.activity, true);
    }
}
