/*
 * Turns off ellipsizing on a message row's text; the adapter posts it before the delayed line
 * measurement, so lines are counted untruncated.
 */
package com.meldevex.woban.fragment;

final class CollapseTextRunnable implements Runnable {
  final MessageAdapter2 adapter;
  
  private final MessageViewHolder holder;
  
  CollapseTextRunnable(MessageAdapter2 messageAdapter2, MessageViewHolder messageViewHolder) {
    this.adapter = messageAdapter2;
    this.holder = messageViewHolder;
  }
  
  @Override
  public final void run() {
    this.holder.contentView.setEllipsize(null);
  }
}
