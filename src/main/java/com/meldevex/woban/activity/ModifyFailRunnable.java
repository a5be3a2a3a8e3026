/*
 * UI-thread step for a password change the server rejected: it shows the phone-or-code-wrong
 * toast, then hides the loading view.
 */
package com.meldevex.woban.activity;

import com.meldevex.woban.R;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;

final class ModifyFailRunnable implements Runnable {

    final ModifyPasswordTask task;

    ModifyFailRunnable(ModifyPasswordTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ToastUtils.showShortToast(task.activity.activityInstance,
                ResourceUtils.getString(task.activity.context, R.string.phone_or_vcode_false));
        task.activity.loadingView.hide();
    }
}
