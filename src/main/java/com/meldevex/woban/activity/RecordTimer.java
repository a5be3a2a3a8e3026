/*
 * Counts recording seconds for MessageChatActivity: each run adds one to recordDuration and
 * reposts itself after 1000 ms while isRecordingActive holds. At 60 it hands off to
 * RecordTimeoutTask and does not repost.
 */
package com.meldevex.woban.activity;

final class RecordTimer implements Runnable {
final MessageChatActivity activity;
RecordTimer(MessageChatActivity akt) {
    this.activity = akt;
}
    @Override
    public final void run() {
        activity.recordDuration = activity.recordDuration + 1;
        StringBuilder append = new StringBuilder("录音时间：").append(activity.recordDuration);
        // 超过最长录音长度之后，停止录音
        if (activity.recordDuration >= 60) {
            activity.runOnUiThread(new RecordTimeoutTask(this));
        } else if (activity.isRecordingActive) {
            activity.uiHandler.postDelayed(this, 1000);
        }
    }

}
