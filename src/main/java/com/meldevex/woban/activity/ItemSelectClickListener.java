/*
 * On click, parses dataInfo's demand type id as an integer and submits the demand with it. A
 * non-numeric id throws NumberFormatException.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class ItemSelectClickListener implements View.OnClickListener {
    final NewDemandActivity activity;

    ItemSelectClickListener(NewDemandActivity newdemandactivity) {
        activity = newdemandactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.submitDemand(Integer.valueOf(activity.dataInfo.getDemandTypeId())
                .intValue());
    }
}
