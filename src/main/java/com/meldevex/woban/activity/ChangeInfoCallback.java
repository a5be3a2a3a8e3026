/*
 * Uploads the image at the activity's imagePath to the configured upload endpoint, then updates
 * the activity according to pickMode. In mode 1 a successful upload adds a download URL to
 * bookList. In mode 0 it stores the returned address as tempHeadUrl. A failed upload in either
 * mode only changes views. Each view change is a small Runnable run through runOnUiThread, and it
 * reaches the activity through this callback's activity field.
 */
package com.meldevex.woban.activity;

import com.meldevex.woban.network.TaskCallback;
import com.meldevex.woban.model.SimpleRecord;
import com.meldevex.woban.util.AddressHelper;
import com.meldevex.woban.util.ApiPreferences;
import com.meldevex.woban.util.ToastUtils;

final class ChangeInfoCallback implements TaskCallback {
    final ChangInformationActivity activity;

    ChangeInfoCallback(final ChangInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void execute() {
        StringBuilder localAddressLog = new StringBuilder();
        localAddressLog.append("本地地址：");
        localAddressLog.append(activity.imagePath);
        // A blank path ends the task with no upload and no view change.
        if (!ToastUtils.isBlank(activity.imagePath)) {
            AddressHelper.init();
            SimpleRecord result = AddressHelper.uploadFile(activity.context, ApiPreferences.getInstance(activity.context).loadApiEndpoints().fileuploadurl, activity.imagePath);
            // A null result counts as a failed upload. A pickMode other than 0 or 1 gets no view
            // change on either the success or the failure path.
            if (result != null) {
                if (activity.pickMode == 1) {
                    // The stored entry is the full URL: filedownurl followed by the returned
                    // serverAddress.
                    activity.bookList.add(new StringBuilder(String.valueOf(ApiPreferences.getInstance(activity.context).loadApiEndpoints().filedownurl)).append(result.value).toString());
                    activity.runOnUiThread(new ResetPagerRunnable(this));
                } else if (activity.pickMode == 0) {
                    // Only the returned address is kept, without filedownurl.
                    activity.tempHeadUrl = result.value;
                    activity.runOnUiThread(new HideViewsRunnable(this));
                }
                StringBuilder serverAddressLog = new StringBuilder();
                serverAddressLog.append("服务器地址：");
                serverAddressLog.append(result.value);
            } else if (activity.pickMode == 1) {
                activity.runOnUiThread(new ShowLastPageRunnable(this));
            } else if (activity.pickMode == 0) {
                activity.runOnUiThread(new HideLoadingRunnable(this));
            }
        }
    }
}
