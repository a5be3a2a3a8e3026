/*
 * Opens PersonalInfoActivity for a tapped row of MyAttentionActivity's followed-user list, passing
 * that user's beFollowId as service_id and isCanAttention as true.
 */
package com.meldevex.woban.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meldevex.woban.model.FollowUser;

final class AttentionItemClickListener implements AdapterView.OnItemClickListener {
	final MyAttentionActivity activity;
	AttentionItemClickListener(MyAttentionActivity activity1) {
		this.activity = activity1;
	}

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row id, not the position, is cast to int and used as the index into dataList, whose
        // entries must be FollowUser.
        String serviceId = ((FollowUser) activity.dataList.get((int) id)).beFollowId;
        Intent intent = new Intent(activity.activityInstance,PersonalInfoActivity.class);
        intent.putExtra("service_id", serviceId);
        intent.putExtra("isCanAttention", true);
        activity.startActivity(intent);
    }
    
}
