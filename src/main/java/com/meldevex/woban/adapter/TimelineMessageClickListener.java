/*
 * On each click, posts a new Message to the adapter's handler with the action code in what and the
 * row position in arg1. TimelineAdapter uses 0 for favor and 1 for comment.
 */
package com.meldevex.woban.adapter;

import android.os.Message;
import android.view.View;

final class TimelineMessageClickListener implements View.OnClickListener {
	
	final TimelineAdapter adapter;
	
	private int what;
	private int position;
	
	public TimelineMessageClickListener(TimelineAdapter adapter, int what, int position){
		this.adapter = adapter;
		this.what = what;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		Message msg = new Message();
		msg.what = what;
		msg.arg1 = position;
		adapter.handler.sendMessage(msg);
	}
	
}
