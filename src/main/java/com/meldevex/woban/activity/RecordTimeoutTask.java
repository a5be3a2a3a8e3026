/*
 * Stops the voice recording on MessageChatActivity once RecordTimer reaches its 60-second limit,
 * and runs on the UI thread.
 */
package com.meldevex.woban.activity;

final class RecordTimeoutTask implements Runnable {
final RecordTimer timer;
RecordTimeoutTask(RecordTimer rcr) {
    this.timer = rcr;
}
    @Override
    public final void run() {
        MessageChatActivity.stopRecording(timer.activity);
    }
    

}
