/*
 * Click listener for DemandDetailActivity with an empty handler: clicks are accepted but change
 * nothing.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    final DemandDetailActivity activity;

    NoOpClickListener(final DemandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

    }
}
