/*
 * Retry listener built by ServiceStyleErrorUpdater that calls the activity's loadData, reached
 * through that updater.
 */
package com.meldevex.woban.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class ServiceStyleErrorRetryClick implements OnClickListener {
    final ServiceStyleErrorUpdater parent;

    ServiceStyleErrorRetryClick(ServiceStyleErrorUpdater parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        this.parent.activity.loadData();
    }
}
