/*
 * Stops or discards a recording when the edit layout is clicked. RecordControlClickListener posts
 * it to the UI thread.
 */
package com.meldevex.woban.activity;

import com.meldevex.woban.R;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;

final class DelayedStopRecordRunnable implements Runnable {

    final RecordControlClickListener owner;

    DelayedStopRecordRunnable(RecordControlClickListener recordcontrolclicklistener) {
        owner = recordcontrolclicklistener;
    }

    @Override
    public final void run() {
        // 如果此时有录音，则不能重复录制
        if (owner.activity.voicePlayLayout.getVisibility() != 0) {
            if (owner.activity.isRecordStarted
                    && owner.activity.isRecordPrepared) {
                // For example, with initialFrame 3 and 2 seconds recorded, the take is reset with
                // the too-short toast; at 3 or more seconds, onRecordStopped runs.
                if (owner.activity.getRecordSeconds() < owner.activity.initialFrame) {
                    owner.activity.resetRecordState();
                    ToastUtils.showShortToast(
                            owner.activity.activityInstance,
                            ResourceUtils.getString(owner.activity.context,
                                    R.string.com_recording_short));
                } else {
                    NewDemandActivity.onRecordStopped(owner.activity);
                }
            } else {
                owner.activity.resetRecordState();
            }
        }
    }
}
