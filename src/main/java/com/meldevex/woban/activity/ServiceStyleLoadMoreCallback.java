/*
 * Task run through TaskExecutor on a pull-up that calls ServiceStyleActivity.requestItems with
 * false on the parent's activity.
 */
package com.meldevex.woban.activity;

import com.meldevex.woban.network.TaskCallback;

final class ServiceStyleLoadMoreCallback implements TaskCallback {
    final ServiceStylePullListener parent;

    ServiceStyleLoadMoreCallback(ServiceStylePullListener parent) {
        this.parent = parent;
    }

    @Override
    public final void execute() {
        ServiceStyleActivity.requestItems(this.parent.activity, false);
    }
}
