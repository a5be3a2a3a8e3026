/*
 * Failure path for DemandUploadCallback, run on the UI thread. It hides the loading view,
 * re-enables the right title action so the form can be sent again, and shows the upload-failed
 * toast.
 */
package com.meldevex.woban.activity;

import com.meldevex.woban.R;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;

final class DemandUploadFailRunnable implements Runnable {
    final DemandUploadCallback owner;

    DemandUploadFailRunnable(
            DemandUploadCallback demanduploadcallback) {
        owner = demanduploadcallback;
    }

    @Override
    public final void run() {
        owner.activity.loadingView.hide();
        owner.activity.titleView.setRightAEnable(true);
        ToastUtils.showShortToast(owner.activity.activityInstance, ResourceUtils.getString(
                owner.activity.context, R.string.NewDemandActivity_upload_fail));
    }
}
