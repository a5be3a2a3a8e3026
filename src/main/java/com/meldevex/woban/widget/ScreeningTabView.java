package com.meldevex.woban.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Screening tab: its name, and for a sortable tab an arrow for the sort order ("asc" up, "desc"
 * down). A selected tab shows in the highlight colour. It carries the item it stands for.
 */
public class ScreeningTabView extends LinearLayout {
	private TextView textView;
	private TextView iconView;
	private Object customExtendData;

	public ScreeningTabView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		ColorStateList colors = new ColorStateList(new int[][] {
				new int[] { android.R.attr.state_selected }, new int[0] },
				new int[] { 0xff1aa0e6, 0xff333333 });
		textView = new TextView(context);
		textView.setTextColor(colors);
		addView(textView);
		iconView = new TextView(context);
		iconView.setTextColor(colors);
		addView(iconView);
	}

	public final void setText(String text) {
		textView.setText(text);
	}

	public final void setSortOrder(String order) {
		iconView.setText("desc".equals(order) ? "↓" : "↑");
	}

	public final void setIconVisibility(int visibility) {
		iconView.setVisibility(visibility);
	}

	public final void setCustomExtendData(Object data) {
		customExtendData = data;
	}

	public final Object getCustomExtendData() {
		return customExtendData;
	}
}
