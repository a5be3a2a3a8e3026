/*
 * Click listener that closes ServiceStyleActivity by calling finish on it, whichever view was
 * clicked.
 */
package com.meldevex.woban.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class ServiceStyleBackClick implements OnClickListener {
    final ServiceStyleActivity activity;

    ServiceStyleBackClick(ServiceStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        this.activity.finish();
    }
}
