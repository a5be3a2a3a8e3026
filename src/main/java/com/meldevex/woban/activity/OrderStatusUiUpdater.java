/*
 * Applies an order-status switch on the UI thread once the server has confirmed it. It copies the
 * activity's switchStatus into userInfo.status and saves the profile through LoginPreferences. It
 * then shows the open toast when the status is "1" and the off toast for any other value.
 */
package com.meldevex.woban.activity;

import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;

final class OrderStatusUiUpdater implements Runnable {
    final OrderStatusUpdater owner;

    OrderStatusUiUpdater(final OrderStatusUpdater owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.activity.userInfo.status = owner.activity.switchStatus;
        if (owner.activity.userInfo != null) {
            LoginPreferences.getInstance(owner.activity.context).saveUserProfile(owner.activity.userInfo);
        }
        // Comparing from the literal side keeps a null switchStatus from throwing; null falls
        // through to the off toast.
        if ("1".equals(owner.activity.switchStatus)) {
            ToastUtils.showToast(owner.activity.context, ResourceUtils.getString(owner.activity.context, R.string.UserCenterActivity_open),
                    Toast.LENGTH_SHORT);
        } else {
            ToastUtils.showToast(owner.activity.context, ResourceUtils.getString(owner.activity.context, R.string.UserCenterActivity_off),
                    Toast.LENGTH_SHORT);
        }
    }
}
