/*
 * Hides the loading view of the activity held by a UserInfoUpdateCallback and shows a short toast
 * with the com_net_check string. The toast is shown on activityInstance, while the string is read
 * through context.
 */
package com.meldevex.woban.activity;

import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;

final class NetCheckRunnable implements Runnable {
    final UserInfoUpdateCallback owner;

    NetCheckRunnable(final UserInfoUpdateCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.activity.loadingView.hide();
        ToastUtils.showToast(owner.activity.activityInstance, ResourceUtils.getString(owner.activity.context,
                R.string.com_net_check), Toast.LENGTH_SHORT);
    }
}
