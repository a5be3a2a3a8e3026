/*
 * Retry listener built by ServiceStyleLoadErrorUpdater that calls the service-style activity's
 * loadData through that updater's activity field.
 */
package com.meldevex.woban.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class ServiceStyleLoadErrorRetryClick implements OnClickListener {
    final ServiceStyleLoadErrorUpdater parent;

    ServiceStyleLoadErrorRetryClick(ServiceStyleLoadErrorUpdater parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        this.parent.activity.loadData();
    }
}
