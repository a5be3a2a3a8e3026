package com.meldevex.woban.fragment;

import android.text.TextUtils;

import com.meldevex.woban.model.Message2;

final class MeasureLinesRunnable implements Runnable {
  final MessageAdapter2 adapter;
  
  private final MessageViewHolder holder;
  
  private final Message2 item;
  
  MeasureLinesRunnable(MessageAdapter2 messageAdapter2, MessageViewHolder messageViewHolder, Message2 message2) {
    this.adapter = messageAdapter2;
    this.holder = messageViewHolder;
    this.item = message2;
  }
  
  @Override
  public final void run() {
    // The count is taken before END ellipsizing is put back. This runs 100 ms after
    // CollapseTextRunnable.
    int i = this.holder.contentView.getLineCount();
    this.holder.contentView.setEllipsize(TextUtils.TruncateAt.END);
    // the click listener reads the line count to decide whether to open the full text
    this.item.flag = i;
  }
}
