/*
 * Groups the icon, title, date, content and expandable-list views of one list row, and keeps a
 * reference to the CommentAdapter it was created for.
 */
package com.meldevex.woban.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.meldevex.woban.widget.ExpandListView;

public final class ExpandListItemHolder {
	
	final CommentAdapter adapter;
	
	public ExpandListItemHolder(CommentAdapter adapter) {
		this.adapter = adapter;
	}
	
	ImageView iconImage;
	TextView titleText;
	TextView dateText;
	TextView contentText;
	ExpandListView expandList;
	
}
