/*
 * Click handler for NewDemandActivity's voice controls, chosen by view id: playback toggle,
 * delete, edit area, record, stop, try-play, cancel and confirm. It reads and changes the
 * activity's recording flags, view visibility and recordTenths. Recorder and player work goes
 * through static NewDemandActivity helpers. Whether a take is kept is read from the playback row's
 * visibility, so recording is refused while that row is shown. Stop keeps a take only if recording
 * was started and prepared and lasted at least initialFrame seconds.
 */
package com.meldevex.woban.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.util.InputMethodUtil;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;

/**
 * 各种声音操作点击
 */
final class RecordControlClickListener implements View.OnClickListener {

    final NewDemandActivity activity;

    RecordControlClickListener(NewDemandActivity demandactivity) {
        activity = demandactivity;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.rlVoicePlay) {
            NewDemandActivity.toggleVoicePlay(activity);
        } else if (view.getId() == R.id.ivVoiceDelete) {
            // MediaPlayer.isPlaying and stop can throw IllegalStateException in some player
            // states; the exception is printed and the delete goes on.
            try {
                if (activity.mediaPlayer != null
                        && activity.mediaPlayer
                        .isPlaying()) {
                    activity.mediaPlayer.stop();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // After the voice path is cleared, the prepare button comes back and the unable
            // button, playback row and delete button are hidden.
            NewDemandActivity.clearVoicePath(activity);
            activity.prepareButton.setVisibility(View.VISIBLE);
            activity.unableButton.setVisibility(View.GONE);
            activity.voicePlayLayout.setVisibility(View.GONE);
            activity.voiceDeleteButton.setVisibility(View.GONE);
            // The keyboard is hidden only if the input tracked by EditFocusListener still has
            // focus.
            if (activity.contentInput != null
                    && activity.contentInput.hasFocus()) {
                InputMethodUtil.hideKeyboard(activity.contentInput);
            }
            // The record state is reset last, after the views have been switched back.
            activity.resetRecordState();
        } else if (view.getId() == R.id.llEditLayout) {
            // The stop or discard check is posted first; the keyboard toggle follows, with hide
            // flag 2, which is InputMethodManager.HIDE_NOT_ALWAYS.
            activity.runOnUiThread(new DelayedStopRecordRunnable(
                    this));
            InputMethodManager inputmethodmanager = (InputMethodManager) activity.context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmethodmanager.toggleSoftInput(0, 2);
        } else if (view.getId() == R.id.btnRecordUnable) {
            // This button only shows the already-recording toast; it changes no state.
            ToastUtils.showToast(
                    activity.context,
                    ResourceUtils.getString(activity.context,
                            R.string.NewDemandActivity_already_recording), Toast.LENGTH_SHORT);
        } else if (view.getId() == R.id.btnRecordPrepare) {
            String temp = "currentFoucsEdit:"
                    + activity.contentInput;
            String temp1 = "currentFoucsEdit.hasFocus():"
                    + activity.contentInput.hasFocus();
            if (activity.contentInput != null
                    && activity.contentInput.hasFocus()) {
                InputMethodUtil.hideKeyboard(activity.contentInput);
            }
            // The record layout opens after any focused input has dropped the keyboard.
            activity.showRecordLayout();
        } else if (view.getId() == R.id.ivRecordButton) {
            // 如果此时有录音，则不能重复录制
            if (activity.voicePlayLayout.getVisibility() == View.VISIBLE) {
                // This branch runs while the playback row is on screen.
                ToastUtils.showToast(
                        activity.context,
                        ResourceUtils.getString(activity.context,
                                R.string.NewDemandActivity_already_recording),
                        Toast.LENGTH_SHORT);
            } else {
                // The recording animation shows, the record button gives way to the stop button,
                // and the info text hides.
                activity.recordAnimLayout.setVisibility(View.VISIBLE);
                activity.recordButton.setVisibility(View.GONE);
                activity.stopRecordButton.setVisibility(View.VISIBLE);
                activity.recordInfoText.setVisibility(View.GONE);
                // recordTenths is reset to 0 before the voice path, the record flags and the
                // recorder with its time and volume ticks are set up. VoiceVolumeRunnable reads both
                // recordTenths and recorder.
                activity.recordTenths = 0;
                NewDemandActivity.createVoicePath(activity);
                NewDemandActivity.markRecording(activity);
                NewDemandActivity.markRecordStarted(activity);
                NewDemandActivity.markRecordPrepared(activity);
                NewDemandActivity.startRecording(activity);
            }
        } else if (view.getId() == R.id.ivRecordStopButton) {
            // For example, with initialFrame 3, a 2-second take is reset with the too-short toast,
            // while a 3-second take goes to onRecordStopped.
            if (activity.isRecordStarted && activity.isRecordPrepared) {
                if (activity.getRecordSeconds() < activity.initialFrame) {
                    activity.resetRecordState();
                    ToastUtils.showShortToast(
                            activity.activityInstance,
                            ResourceUtils.getString(activity.context,
                                    R.string.com_recording_short));
                } else {
                    NewDemandActivity.onRecordStopped(activity);
                }
            } else {
                activity.resetRecordState();
            }
        } else if (view.getId() == R.id.ivRecordPlayButton) {
            // Try-play and its stop only delegate to the activity's static helpers.
            NewDemandActivity.startTryPlay(activity);
        } else if (view.getId() == R.id.ivRecordPlayStopButton) {
            NewDemandActivity.stopTryPlay(activity);
        } else if (view.getId() == R.id.btnCancelRecord) {
            // Cancel drops the take, and confirm hands it to confirmRecord.
            activity.resetRecordState();
        } else if (view.getId() == R.id.btnConfirmRecord) {
            NewDemandActivity.confirmRecord(activity);
        }
    }
}
