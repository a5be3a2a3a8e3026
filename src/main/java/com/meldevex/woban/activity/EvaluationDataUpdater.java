/*
 * Runnable that applies a fetched page of items to ServiceCustomerEvaluationActivity, then hides
 * its loading view and ends the pull-to-refresh animation.
 */
package com.meldevex.woban.activity;

import java.util.ArrayList;

final class EvaluationDataUpdater implements Runnable {
    final ServiceCustomerEvaluationActivity activity;
    private final boolean replace;
    private final ArrayList items;

    EvaluationDataUpdater(ServiceCustomerEvaluationActivity activity, boolean replace, ArrayList items) {
        this.activity = activity;
        this.replace = replace;
        this.items = items;
    }

    @Override
    public final void run() {
        // true swaps in the given list; false appends to the existing list, so activity.items must
        // be non-null. Either way the adapter receives the whole list.
        if (this.replace) {
            this.activity.items = this.items;
            this.activity.adapter.setItems(this.activity.items);
        } else {
            this.activity.items.addAll(this.items);
            this.activity.adapter.setItems(this.activity.items);
        }
        this.activity.loadingView.hide();
        this.activity.pullRefreshList.onRefreshComplete();
    }
}
