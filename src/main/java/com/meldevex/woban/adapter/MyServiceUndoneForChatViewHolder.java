/*
 * Caches the fee, date, content, avatar, status and two button views of one chat row, so a
 * recycled row can be rebound without view lookups.
 */
package com.meldevex.woban.adapter;

import android.widget.Button;
import android.widget.TextView;

import com.meldevex.woban.widget.RoundedImageView;

final class MyServiceUndoneForChatViewHolder {
	
	final MyServiceUndoneForChatAdapter adapter;
	
	MyServiceUndoneForChatViewHolder(MyServiceUndoneForChatAdapter adapter) {
		this.adapter = adapter;
	}
	
	TextView feeText;
	TextView dateText;
	TextView contentText;
	RoundedImageView iconImage;
	Button getDemandButton;
	TextView statusText;
	Button finishDemandButton;
	
}
