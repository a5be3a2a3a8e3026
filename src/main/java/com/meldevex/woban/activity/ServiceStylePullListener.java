package com.meldevex.woban.activity;

import com.meldevex.woban.network.TaskExecutor;
import com.handmark.pulltorefresh.library.m;

/**
 * Both pull actions go through TaskExecutor; a() calls loadData(true), b() calls loadData(false).
 */
final class ServiceStylePullListener implements m {
    final ServiceStyleActivity activity;

    ServiceStylePullListener(ServiceStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        TaskExecutor.getInstance().execute(new ServiceStyleRefreshCallback(this));
    }

    @Override
    public void b() {
        TaskExecutor.getInstance().execute(new ServiceStyleLoadMoreCallback(this));
    }
}
