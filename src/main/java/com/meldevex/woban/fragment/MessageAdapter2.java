/*
 * Binds system-notification messages to list rows for MySystemNotifyFragment. Each row reuses a
 * MessageViewHolder kept in the view tag, and its content and formatted time are set. The content
 * view is tagged with its Message2 so that MessageItemClickListener can read it. Two runnables are
 * then queued on the content view: one clears ellipsizing right away, and the other records the
 * line count 100 ms later and re-applies end ellipsizing.
 */
package com.meldevex.woban.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meldevex.woban.R;
import com.meldevex.woban.adapter.BaseListAdapter;
import com.meldevex.woban.model.Message2;

import java.util.List;

public final class MessageAdapter2 extends BaseListAdapter {
  final MySystemNotifyFragment fragment;
  
  private View.OnClickListener itemClickListener = new MessageItemClickListener(this);
  
  public MessageAdapter2(MySystemNotifyFragment paramMySystemNotifyFragment, Context paramContext, List paramList) {
    super(paramContext, paramList);
    this.fragment = paramMySystemNotifyFragment;
  }
  
  @Override
  protected final View getItemView(View paramView, int paramInt) {
    MessageViewHolder messageViewHolder;
    if (paramView == null) {
      messageViewHolder = new MessageViewHolder(this);
      paramView = this.inflater.inflate(R.layout.item_my_message, null);
      messageViewHolder.timeView = (TextView)paramView.findViewById(R.id.tvTime);
      messageViewHolder.contentView = (TextView)paramView.findViewById(R.id.my_message);
      paramView.setTag(messageViewHolder);
    } else {
      messageViewHolder = (MessageViewHolder)paramView.getTag();
    } 
    Message2 message2 = (Message2)this.items.get(paramInt);
    messageViewHolder.contentView.setText(message2.contents);
    // The tag is reset on every bind; otherwise a recycled row would carry its previous message
    // into the click handler.
    messageViewHolder.contentView.setTag(message2);
    messageViewHolder.contentView.setOnClickListener(this.itemClickListener);
    // insertTime is in seconds; the formatter expects milliseconds
    if (!TextUtils.isEmpty(message2.insertTime) && message2.insertTime.length() == 10) {
      // Example: "1234567890" becomes "1234567890000"; any other length, such as a 13-digit value,
      // leaves the time blank.
      String str = String.valueOf(message2.insertTime) + "000";
      long l = Long.valueOf(str).longValue();
      messageViewHolder.timeView.setText(MySystemNotifyFragment.dateFormat.format(Long.valueOf(l)));
    } else {
      messageViewHolder.timeView.setText("");
    } 
    messageViewHolder.contentView.post(new CollapseTextRunnable(this, messageViewHolder));
    messageViewHolder.contentView.postDelayed(new MeasureLinesRunnable(this, messageViewHolder, message2), 100L);
    return paramView;
  }
}
