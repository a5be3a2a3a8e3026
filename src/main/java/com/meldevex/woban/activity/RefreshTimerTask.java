/*
 * TimerTask that reloads chat messages through fetchMessages; it runs on the Timer's own thread,
 * not the UI thread.
 */
package com.meldevex.woban.activity;

import java.util.TimerTask;

final class RefreshTimerTask extends TimerTask {
final MessageChatActivity activity;
RefreshTimerTask(MessageChatActivity akt) {
    this.activity = akt;
}
    @Override
    public final void run() {
        this.activity.fetchMessages();
    }
    

}
