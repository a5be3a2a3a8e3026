/*
 * Caches the fee, date, content, avatar, status, two buttons and the last-row add layout of one
 * row, so MyServiceUndoneAdapter can rebind recycled views.
 */
package com.meldevex.woban.adapter;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldevex.woban.widget.RoundedImageView;

final class MyServiceUndoneViewHolder {
	
	final MyServiceUndoneAdapter adapter;
	
	MyServiceUndoneViewHolder(MyServiceUndoneAdapter adapter) {
		this.adapter = adapter;
	}
	
	TextView feeText;
	TextView dateText;
	TextView contentText;
	RoundedImageView iconImage;
	Button getDemandButton;
	TextView statusText;
	Button finishDemandButton;
	RelativeLayout addLayout;
	
}
