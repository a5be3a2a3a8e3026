/*
 * The footer XListView adds below its rows. Its content's bottom margin grows with the pull-up
 * distance, and the state switches the hint text against the progress. Hiding the footer collapses
 * only the inner content, so the footer itself stays attached to the list.
 */
package com.meldevex.woban.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldevex.woban.R;

/**
 * XListView's footer. Its content's bottom margin is the pull-up distance; setState shows the
 * hint for states 0 (normal), 1 (ready to load) and 2 (loading, progress only).
 */
public final class XListViewFooter extends LinearLayout {
	private View contentView;
	private View progressBar;
	private TextView hintView;

	public XListViewFooter(Context context) {
		super(context);
		LinearLayout moreView = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.lib_xlistview_footer, null);
		addView(moreView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		contentView = moreView.findViewById(R.id.xlistview_footer_content);
		progressBar = moreView.findViewById(R.id.xlistview_footer_progressbar);
		hintView = (TextView) moreView.findViewById(R.id.xlistview_footer_hint_textview);
	}

	public final void setState(int state) {
		// Only state 2 swaps the hint for the progress. Any value other than 0 or 1 leaves the
		// last hint text as it was.
		hintView.setVisibility(state == 2 ? View.INVISIBLE : View.VISIBLE);
		progressBar.setVisibility(state == 2 ? View.VISIBLE : View.INVISIBLE);
		if (state == 1) {
			hintView.setText(R.string.view_xlistview_footer_hint_ready);
		} else if (state == 0) {
			hintView.setText(R.string.view_xlistview_footer_hint_normal);
		}
	}

	public final void setBottomMargin(int height) {
		// Negative heights are ignored, so the margin never drops below 0.
		if (height < 0) {
			return;
		}
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
		lp.bottomMargin = height;
		contentView.setLayoutParams(lp);
	}

	public final int getBottomMargin() {
		// The cast works only while the content stays a direct child of the LinearLayout inflated
		// above.
		return ((LinearLayout.LayoutParams) contentView.getLayoutParams()).bottomMargin;
	}

	public final void hide() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
		// Height 0 collapses the content, and show() sets it back to WRAP_CONTENT.
		lp.height = 0;
		contentView.setLayoutParams(lp);
	}

	public final void show() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
		lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		contentView.setLayoutParams(lp);
	}

	public final void setHintView(String hint) {
		hintView.setText(hint);
	}
}
