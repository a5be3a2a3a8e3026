/*
 * Retry listener created by ServiceStyleEmptyUpdater that reaches the activity through it and
 * calls loadData.
 */
package com.meldevex.woban.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class ServiceStyleEmptyRetryClick implements OnClickListener {
    final ServiceStyleEmptyUpdater parent;

    ServiceStyleEmptyRetryClick(ServiceStyleEmptyUpdater parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        this.parent.activity.loadData();
    }
}
