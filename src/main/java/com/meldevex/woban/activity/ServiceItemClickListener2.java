/*
 * Opens PersonalInfoActivity for an entry tapped in the search results.
 */
package com.meldevex.woban.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meldevex.woban.model.UserSummary;

final class ServiceItemClickListener2 implements AdapterView.OnItemClickListener {

    final SearchServiceActivity activity;

    ServiceItemClickListener2(SearchServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> ad, View v, int pos, long id) {
        // List positions are one ahead of serviceList, so position 1 maps to index 0.
        int position = pos - 1;
        UserSummary item = (UserSummary) activity.serviceList.get(position);
        String serviceId = item.userId;
        Intent intent = new Intent(activity.activityInstance,
                PersonalInfoActivity.class);
        // The entry's userId goes out as service_id, with isCanAttention set true, isShowMyService
        // set false, and the screen's current demand id.
        intent.putExtra("service_id", serviceId);
        intent.putExtra("isCanAttention", true);
        intent.putExtra("isShowMyService", false);
        intent.putExtra("demand_id", activity.demandId);
        activity.startActivity(intent);
    }
}
