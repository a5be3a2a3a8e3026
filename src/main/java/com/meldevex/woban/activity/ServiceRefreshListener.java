package com.meldevex.woban.activity;

import com.meldevex.woban.network.TaskExecutor;

final class ServiceRefreshListener implements com.handmark.pulltorefresh.library.m {

    final SearchServiceActivity activity;

    ServiceRefreshListener(SearchServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        TaskExecutor.getInstance().execute(new RefreshPageTask(this));

    }

    @Override
    public void b() {
        TaskExecutor.getInstance().execute(new LoadMorePageTask(this));

    }
}
