/*
 * Background task for a pull-down: it calls requestServiceList(true) on the search activity,
 * reached through the refresh listener.
 */
package com.meldevex.woban.activity;

import com.meldevex.woban.network.TaskCallback;

final class RefreshPageTask implements TaskCallback {

    final ServiceRefreshListener listener;

    RefreshPageTask(ServiceRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void execute() {
        listener.activity.requestServiceList(true);
    }
}
