/*
 * Opens the phone dialer with the demand's username as the number. A "call" analytics event is
 * logged first, and nothing happens if the username is empty.
 */
package com.meldevex.woban.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.analytics.agent.Analytics;

final class CallButtonListener implements View.OnClickListener {
    final DemandDetailActivity activity;

    CallButtonListener(final DemandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!TextUtils.isEmpty(activity.demandInfo.getUsername())) {
            Analytics.trackEvent(activity.context, "call"); // 统计通话
            // ACTION_DIAL only fills in the number in the dialer, so no call starts until the user
            // confirms it there.
            Intent myIntentDial = new Intent(Intent.ACTION_DIAL, Uri.parse(new StringBuilder("tel:").append(activity.demandInfo.getUsername()).toString()));
            activity.startActivity(myIntentDial);
        }
    }
}
