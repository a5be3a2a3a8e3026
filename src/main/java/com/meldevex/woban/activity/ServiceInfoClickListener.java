/*
 * Opens PersonalInfoActivity for the demand's servicer id, which DemandDetailUpdater stored in
 * demandAddress, always with isCanAttention true.
 */
package com.meldevex.woban.activity;

import android.content.Intent;
import android.view.View;

final class ServiceInfoClickListener implements View.OnClickListener {
    final DemandDetailActivity activity;

    ServiceInfoClickListener(DemandDetailActivity demandDetailActivity) {
        this.activity = demandDetailActivity;
    }

    public final void onClick(View view) {
        String serviceId = this.activity.demandAddress;
        // The intent is kept in the activity's shared intent field before it is started.
        this.activity.intent = new Intent(this.activity.activityInstance, PersonalInfoActivity.class);
        this.activity.intent.putExtra("service_id", serviceId);
        this.activity.intent.putExtra("isCanAttention", true);
        // Only for status 1 are isShowMyService false and demand_id added. demandInfo is read only
        // in this branch.
        if (this.activity.demandStatus == 1) {
            this.activity.intent.putExtra("isShowMyService", false);
            this.activity.intent.putExtra("demand_id", this.activity.demandInfo.getDemandId());
        }
        this.activity.startActivity(this.activity.intent);
    }
}
