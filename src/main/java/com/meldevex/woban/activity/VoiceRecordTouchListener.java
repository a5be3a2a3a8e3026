/*
 * Drives hold-to-talk recording for MessageChatActivity. A press stops any playback and starts an
 * AMR recorder and its timers. Dragging near or above the view's top marks the recording for
 * cancel, and releasing or cancelling the touch calls stopRecording. onTouch returns true for each
 * handled event except a press that is ignored or fails to start.
 */
package com.meldevex.woban.activity;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaRecorder;
import android.view.MotionEvent;
import android.view.View;

import com.meldevex.voice.VoiceManager;
import com.meldevex.woban.R;
import com.meldevex.woban.model.ChatBean;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;

import java.io.File;
import java.io.IOException;

// 语音touchlistener
final class VoiceRecordTouchListener implements View.OnTouchListener {
final MessageChatActivity activity;
VoiceRecordTouchListener(MessageChatActivity akt) {
    activity = akt;
}

    @Override
    public final boolean onTouch(View paramAnonymousView, MotionEvent event) {
        boolean result = false;
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // 清除上次播放状态
            MessageChatActivity.clearPlayState(activity);

            // 如果有正在播放的语音，先停止播放
            if (VoiceManager.getInstance().getPlayer() != null && VoiceManager.getInstance().getPlayer().isPlaying()) {
                VoiceManager.getInstance().getPlayer().stop();
            }

            // 停止播放消息
            for (int i = 0; i < activity.messages.size(); i++) {
                // Every message is marked as not playing, so the adapter shows no voice item as
                // active.
                ChatBean temp = (ChatBean) activity.messages.get(i);
                temp.setPlaying(false);
            }
            activity.chatAdapter.notifyDataSetChanged();

            // 特殊处理录音过快的情况
            // 记录当前时间，用于判断录音时间
            activity.lastRecordEnd = System.currentTimeMillis();
            // 如果距上次按下不足1秒，不启动录音机
            if ((activity.lastRecordEnd - activity.lastRecordStart) < 1000L) {
                // Example: with lastRecordStart at 4500 and a press at 5000, the gap is 500 ms, so
                // this press is dropped and becomes the new lastRecordStart; result stays false.
                activity.lastRecordStart = activity.lastRecordEnd;
                break;
            }

            // The recording overlay is shown, and its looping animation is stopped if it is
            // already running; nothing in this method starts it.
            activity.recordingLayout.setVisibility(View.VISIBLE);
            activity.recordingAnimation = (AnimationDrawable) activity.recordingImage.getBackground();
            activity.recordingAnimation.setOneShot(false);
            if (activity.recordingAnimation.isRunning()) {
                activity.recordingAnimation.stop();
            }
            // 创建文件存放路径
            activity.voiceFile = new File(ResourceUtils.getRecordDir(activity.context), "local" + System.currentTimeMillis() + ".amr");
            // Each recording gets a new file in the record directory, named "local" plus the
            // current millisecond time with an .amr extension.
            activity.voicePath = activity.voiceFile.getAbsolutePath();
            StringBuilder append = new StringBuilder("录音文件保存地址:")
                    .append(activity.voicePath);
            // 以8000采样率录制AMR格式语音，启动成功后才交给界面
            try {
                // MediaRecorder needs this order: source, output format, encoder and rate, output
                // file, then prepare before start.
                MediaRecorder recorder = new MediaRecorder();
                try {
                    recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                    recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                    recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                    recorder.setAudioSamplingRate(8000);
                    recorder.setOutputFile(activity.voicePath);
                    recorder.prepare();
                    recorder.start();
                } catch (IOException | RuntimeException startError) {
                    // A recorder that failed to prepare or start is released before the error is
                    // rethrown, so mediaRecorder is only given a started recorder.
                    recorder.release();
                    throw startError;
                }
                activity.mediaRecorder = recorder;
            } catch (IllegalStateException ise) {
                // IllegalStateException and IOException reset the state without a toast; any other
                // failure, such as another RuntimeException, also shows the recording-unavailable
                // toast.
                activity.voiceEnabled = false;
                activity.recordDuration = 0;
                activity.finishRecording();
                ise.printStackTrace();
                break;
            } catch (IOException ioe) {
                activity.voiceEnabled = false;
                activity.recordDuration = 0;
                activity.finishRecording();
                ioe.printStackTrace();
                break;
            } catch (Exception e) {
                activity.voiceEnabled = false;
                activity.recordDuration = 0;
                activity.finishRecording();
                ToastUtils.showShortToast(activity.activityInstance,
                        ResourceUtils.getString(activity.context, R.string.NewDemandActivity_recording_unable));
                e.printStackTrace();
                break;
            }

            // 开始计时，并定时刷新音量
            activity.recordDuration = 0;
            // The duration is reset only after a successful start; pendingRunnable runs after 1000
            // ms, refreshRunnable runs at once, and voiceEnabled is set true last.
            MessageChatActivity.startRecordTimer(activity);
            activity.uiHandler.postDelayed(activity.pendingRunnable, 1000);
            activity.uiHandler.post(activity.refreshRunnable);
            activity.voiceEnabled = true;
            result = true;
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // Lifting the finger and losing the gesture both end the recording the same way.
            MessageChatActivity.stopRecording(activity);
            result = true;
            break;
        case MotionEvent.ACTION_MOVE:
            // 判断是否让用户选择取消录音
            if (event.getY() < 5) {
                // getY is relative to this view, so a finger above its top or within 5 pixels of
                // it sets voiceEnabled to false; moving back down sets it true again.
                activity.recordingText.setText(ResourceUtils.getString(activity.context, R.string.MessageChatActivity_recording_cancel_1));
                activity.voiceEnabled = false;
            } else {
            	activity.recordingText.setText(ResourceUtils.getString(activity.context, R.string.com_upward_cancel_send));
                activity.voiceEnabled = true;
            }
            result = true;
            break;
        default:
            break;
        }
        return result;
    }
}
