/*
 * Holds a notification row's time and content views; it is created once per inflated row and kept
 * in that row's tag.
 */
package com.meldevex.woban.fragment;

import android.widget.TextView;

public final class MessageViewHolder {
  public TextView contentView;
  
  public TextView timeView;
  
  final MessageAdapter2 adapter;
  
  public MessageViewHolder(MessageAdapter2 messageAdapter2) {
    this.adapter = messageAdapter2;
  }
}
