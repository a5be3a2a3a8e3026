/*
 * Posted when the registration reply has a run_number other than 1, 12 or 13. It shows the
 * network-error state, with a retry through RegisterNetRetryListener.
 */
package com.meldevex.woban.activity;

import com.meldevex.woban.R;
import com.meldevex.woban.util.ResourceUtils;

final class RegisterNetErrorTask implements Runnable {
  final RegisterTask task;

  RegisterNetErrorTask(RegisterTask task) {
    this.task = task;
  }

  @Override
  public final void run() {
    task.activity.loadingView.showError(R.drawable.view_loading_error,
        ResourceUtils.getString(task.activity.context,
            R.string.com_error_info_net_error),
        new RegisterNetRetryListener(this));
  }
}
