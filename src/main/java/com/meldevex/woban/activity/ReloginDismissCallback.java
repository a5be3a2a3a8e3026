/*
 * Callback for the relogin dialog that, when onDone fires, stops background tasks through
 * LoadingDialogUtils.stopBackgroundTasks using the dialog's context.
 */
package com.meldevex.woban.activity;

import com.meldevex.woban.input.Callback;
import com.meldevex.woban.util.LoadingDialogUtils;

final class ReloginDismissCallback implements Callback {

    final ReloginDialogActivity activity;

    ReloginDismissCallback(ReloginDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
        LoadingDialogUtils.stopBackgroundTasks(activity.context);
    }
}
