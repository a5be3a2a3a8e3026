/*
 * Receives download progress messages for UpdateAppActivity and forwards them to its static
 * helpers.
 */
package com.meldevex.woban.activity;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class UpdateAppHandler extends Handler {
    /**
     * The handler holds the activity only weakly, so a queued message cannot keep a closed
     * activity in memory.
     */
    private final WeakReference activityRef;

    public UpdateAppHandler(UpdateAppActivity activity) {
        this.activityRef = new WeakReference(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages that arrive after the activity has been collected are dropped.
        if (this.activityRef.get() == null) {
            return;
        }
        switch (msg.what) {
            case 1:
                // what 1 carries "filelength" for the bar's maximum; what 2 carries
                // "currentlength" for the progress; what 3 runs onDownloadFinished. Other codes
                // are ignored.
                int length = msg.getData().getInt("filelength");
                UpdateAppActivity.setProgressMax((UpdateAppActivity) this.activityRef.get(), length);
                return;
            case 2:
                length = msg.getData().getInt("currentlength");
                UpdateAppActivity.updateProgress((UpdateAppActivity) this.activityRef.get(), length);
                return;
            case 3:
                UpdateAppActivity.onDownloadFinished((UpdateAppActivity) this.activityRef.get());
                return;
            default:
                return;
        }
    }
}
