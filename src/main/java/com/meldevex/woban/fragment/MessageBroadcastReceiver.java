/*
 * Reloads MessageFragment's list each time a non-null broadcast intent arrives, printing rather
 * than propagating any exception from the reload.
 */
package com.meldevex.woban.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meldevex.woban.util.StepCounter;

final class MessageBroadcastReceiver extends BroadcastReceiver {
  final MessageFragment fragment;
  
  MessageBroadcastReceiver(MessageFragment paramMessageFragment) {
    this.fragment = paramMessageFragment;
  }
  
  @Override
  public final void onReceive(Context paramContext, Intent paramIntent) {
    if (paramIntent != null) {
      String senderId = paramIntent.getStringExtra("sender_id");
      try {
        // Arguments are evaluated left to right, so stepSize is read before StepCounter.reset()
        // runs.
        this.fragment.loadList(StepCounter.stepSize, StepCounter.reset(), false);
      } catch (Exception exception) {
        exception.printStackTrace();
      } 
    } 
  }
}
