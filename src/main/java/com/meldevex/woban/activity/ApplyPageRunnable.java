/*
 * Runs on the UI thread to put a fetched page of services into the search screen, then hides the
 * loading view and ends the pull-to-refresh animation.
 */
package com.meldevex.woban.activity;

import java.util.ArrayList;

final class ApplyPageRunnable implements Runnable {

    final SearchServiceActivity activity;

    private final boolean append;
    private final ArrayList list;

    ApplyPageRunnable(SearchServiceActivity activity, boolean append, ArrayList jobList) {
        this.activity = activity;

        this.append = append;
        this.list = jobList;
    }

    @Override
    public void run() {
        // When the flag is true, the fetched list replaces serviceList and is handed to the
        // adapter. When it is false, the page is added to the end of the existing list and only a
        // redraw is requested.
        if (append) {
            activity.serviceList = list;
            activity.adapter.setServices(activity.serviceList);
        } else {

            activity.serviceList.addAll(list);
            activity.adapter.notifyDataSetChanged();

        }

        activity.loadingView.hide();
        activity.listView.onRefreshComplete();
    }
}
