/*
 * Caches the views of one timeline row, so TimelineAdapter can rebind a recycled row without
 * repeated view lookups. mainLayout and addLayout are public, and the other views are reachable
 * only within the package.
 */
package com.meldevex.woban.adapter;

import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class TimelineViewHolder {
	
	final TimelineAdapter adapter;
	
	public TimelineViewHolder(TimelineAdapter adapter) {
		this.adapter = adapter;
	}
	
	ImageView avatarImage;
	ImageView moreImage;
	TextView nameText;
	TextView timeText;
	TextView contentText;
	GridView pictureGrid;
	Button favorButton;
	Button commentButton;
	public LinearLayout mainLayout;
	public RelativeLayout addLayout;
	LinearLayout orderInfoLayout;
	TextView classText;
	TextView feeText;
	RatingBar ratingBar;
	TextView appraiseText;
	
}
