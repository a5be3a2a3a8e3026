/*
 * Background task for a pull-up: it calls requestServiceList(false) on the search activity,
 * reached through the refresh listener.
 */
package com.meldevex.woban.activity;

import com.meldevex.woban.network.TaskCallback;

final class LoadMorePageTask implements TaskCallback {


    final ServiceRefreshListener listener;

    LoadMorePageTask(ServiceRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void execute() {
        listener.activity.requestServiceList(false);
    }
}
