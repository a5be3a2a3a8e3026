/*
 * On click, dials a fixed service number through ResourceUtils.dialPhone, then cancels the
 * activity's callDialog so the dialog closes after the dial request.
 */
package com.meldevex.woban.activity;

import android.view.View;

import com.meldevex.woban.util.ResourceUtils;

final class CallServiceClickListener implements View.OnClickListener {
    final AboutMiActivity activity;

    CallServiceClickListener(AboutMiActivity aboutMiActivity) {
        this.activity = aboutMiActivity;
    }

    public final void onClick(View view) {
        ResourceUtils.dialPhone(this.activity.context, "4000000000");
        this.activity.callDialog.cancel();
    }
}
