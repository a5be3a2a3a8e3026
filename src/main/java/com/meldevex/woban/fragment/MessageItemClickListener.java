/*
 * Opens ShowAllTextActitivty with a message's full text when its content view is tapped, titled
 * with the notify-content string.
 */
package com.meldevex.woban.fragment;

import android.content.Intent;
import android.view.View;

import com.meldevex.woban.R;
import com.meldevex.woban.activity.ShowAllTextActitivty;
import com.meldevex.woban.model.Message2;

final class MessageItemClickListener implements View.OnClickListener {
  final MessageAdapter2 adapter;
  
  MessageItemClickListener(MessageAdapter2 messageAdapter2) {
    this.adapter = messageAdapter2;
  }
  
  @Override
  public final void onClick(View paramView) {
    Object object = paramView.getTag();
    if (object != null && object instanceof Message2) {
      Message2 message2 = (Message2)object;
      int i = message2.flag;
      // flag holds the line count saved by MeasureLinesRunnable, and 0 means not yet measured. A
      // count of 3 or an unmeasured row opens the page, while 1 or 2 lines does nothing.
      if (i > 2 || i == 0) {
        Intent intent = new Intent(this.adapter.context, ShowAllTextActitivty.class);
        String str = this.adapter.fragment.getString(R.string.com_notify_content);
        intent.putExtra("titleContent", str);
        str = message2.contents;
        intent.putExtra("textContent", str);
        this.adapter.fragment.startActivity(intent);
      } 
    } 
  }
}
