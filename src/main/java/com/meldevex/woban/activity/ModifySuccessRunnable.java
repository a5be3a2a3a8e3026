/*
 * UI-thread step after a successful password change: it confirms with a toast and starts
 * LoginActivity.
 */
package com.meldevex.woban.activity;

import android.content.Intent;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;

final class ModifySuccessRunnable implements Runnable {

    final ModifyPasswordTask task;

    ModifySuccessRunnable(ModifyPasswordTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ToastUtils.showToast(task.activity.context, ResourceUtils.getString(
                task.activity.context, R.string.com_update_success),
                Toast.LENGTH_SHORT);
        // No flags are added here and the RestartPassWord screen is not finished by this runnable.
        Intent intent = new Intent(task.activity.context, LoginActivity.class);
        task.activity.startActivity(intent);
    }
}
