/*
 * Caches the views of one chat demand row, found once at inflation, so a recycled row is rebound
 * without new lookups; it also keeps the adapter that created it.
 */
package com.meldevex.woban.adapter;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class MyDemandUndoneForChatViewHolder {

	final MyDemandUndoneForChatAdapter adapter;

	TextView content;

	TextView time;

	TextView status;

	Button cancelButton;

	RelativeLayout demandNumLayout;

	TextView demandNumText;

	TextView confirmButton;

	MyDemandUndoneForChatViewHolder(MyDemandUndoneForChatAdapter adapter) {
		this.adapter = adapter;
	}
}
