/*
 * Click listener that closes NewDemandActivity by finishing its activityInstance, whichever view
 * is clicked.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class CloseClickListener3 implements View.OnClickListener {

    final NewDemandActivity activity;

    CloseClickListener3(NewDemandActivity demandactivity) {
        activity = demandactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.activityInstance.finish();
    }
}
