package com.meldevex.woban.activity;

import com.meldevex.woban.R;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;

final class EditTouchRunnable implements Runnable {

    final EditTouchListener owner;

    EditTouchRunnable(
            EditTouchListener editTouchListener) {
        owner = editTouchListener;
    }

    @Override
    public final void run() {
        // 如果此时有录音，则不能重复录制
        if (owner.activity.voicePlayLayout.getVisibility() != 0) {
            // Runs only when the playback row is hidden, meaning no take is kept. Under
            // initialFrame seconds, the take is reset with a message; otherwise onRecordStopped
            // runs.
            if (owner.activity.isRecordStarted
                    && owner.activity.isRecordPrepared) {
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
                // If recording was not both started and ready, the state is just reset.
                owner.activity.resetRecordState();
            }
        }
    }
}
