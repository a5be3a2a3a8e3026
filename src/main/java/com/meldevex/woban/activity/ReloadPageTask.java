/*
 * Background task that reloads the search screen's service list by calling
 * requestServiceList(true), the same flag a pull-down uses.
 */
package com.meldevex.woban.activity;

import com.meldevex.woban.network.TaskCallback;

final class ReloadPageTask implements TaskCallback {

    final SearchServiceActivity activity;

    ReloadPageTask(SearchServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        activity.requestServiceList(true);
    }


}
