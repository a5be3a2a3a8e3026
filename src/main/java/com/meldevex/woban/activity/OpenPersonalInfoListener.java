/*
 * Opens PersonalInfoActivity for the service id that DemandDetailUpdater2 stored in demandAddress,
 * keeping the intent in the activity's intent field. When demandStatus is 1 it also sends
 * isShowMyService false and the loaded demand's id, so demandInfo must have been set by an earlier
 * load.
 */
package com.meldevex.woban.activity;

import android.content.Intent;
import android.view.View;

final class OpenPersonalInfoListener implements View.OnClickListener {
    final DemandDetailActivity activity;

    OpenPersonalInfoListener(DemandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String serviceId = activity.demandAddress;
        activity.intent = new Intent(activity.activityInstance, PersonalInfoActivity.class);
        activity.intent.putExtra("service_id", serviceId);
        if (activity.demandStatus == 1) {
            activity.intent.putExtra("isShowMyService", false);
            activity.intent.putExtra("demand_id", activity.demandInfo.getDemandId());
        }
        activity.startActivity(activity.intent);
    }
}
