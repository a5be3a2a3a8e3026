/*
 * Opens the dialer filled in with the demand's service phone, after logging a "call" analytics
 * event. An empty phone number makes the click do nothing.
 */
package com.meldevex.woban.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.analytics.agent.Analytics;

final class CallClickListener implements View.OnClickListener {
    final DemandDetailActivity activity;

    CallClickListener(final DemandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!TextUtils.isEmpty(activity.demandInfo.getServicePhone())) {
            Analytics.trackEvent(activity.context, "call"); // 统计通话
            // ACTION_DIAL shows the number in the dialer without placing the call, so no call
            // permission is involved.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(new StringBuilder("tel:").append(activity.demandInfo.getServicePhone()).toString()));
            activity.startActivity(intent);
        }
    }
}
