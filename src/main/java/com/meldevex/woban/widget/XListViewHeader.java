/*
 * Pull-to-refresh header whose visible height is the height of one inflated container; the
 * container starts at 0 and changes through setVisiableHeight. setState moves among three states:
 * it swaps the arrow for a progress bar, rotates the arrow between pointing down and up, and
 * updates the hint text.
 */
package com.meldevex.woban.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meldevex.woban.R;

public final class XListViewHeader extends LinearLayout {
	private final int animDuration;

	private LinearLayout container;
	private ImageView arrowView;
	private TextView hintView;
	private LinearLayout timeLayout;
	private Animation rotateUpAnimation;
	private Animation rotateDownAnimation;
	private ProgressBar progressBar;

	private int state = STATE_NORMAL;

	public XListViewHeader(Context context) {
		super(context);
		// Length in milliseconds of each arrow rotation.
		animDuration = 180;
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, 0);
		container = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.lib_xlistview_header, null);
		addView(container, lp);
		// Places the container at the bottom of the header.
		setGravity(Gravity.BOTTOM);

		arrowView = (ImageView) findViewById(R.id.xlistview_header_arrow);
		hintView = (TextView) findViewById(R.id.xlistview_header_hint_textview);
		timeLayout = (LinearLayout) findViewById(R.id.llTimestamp);
		progressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);

		// The up animation turns the arrow half a turn about its centre and the down animation
		// turns it back; fillAfter keeps the end angle once the animation finishes.
		rotateUpAnimation = new RotateAnimation(0, -180,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateUpAnimation.setDuration(animDuration);
		rotateUpAnimation.setFillAfter(true);

		rotateDownAnimation = new RotateAnimation(-180, 0,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateDownAnimation.setDuration(animDuration);
		rotateDownAnimation.setFillAfter(true);
	}

	public final void setState(int newState) {
		// Repeated states return at once, so calling setState on every move event does not restart
		// animations.
		if (newState == state) {
			return;
		}

		// Refreshing shows the progress bar in place of the arrow; every other value shows the
		// arrow.
		if (newState == STATE_REFRESHING) {
			arrowView.clearAnimation();
			arrowView.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
		} else {
			arrowView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
		}

		switch (newState) {
		case STATE_NORMAL:
			// From ready the arrow rotates back; from refreshing its leftover rotation is cleared,
			// so it returns to its base angle.
			if (state == STATE_READY) {
				arrowView.startAnimation(rotateDownAnimation);
			}
			if (state == STATE_REFRESHING) {
				arrowView.clearAnimation();
			}
			hintView.setText(R.string.view_xlistview_header_hint_normal);
			break;
		case STATE_READY:
			if (state != STATE_READY) {
				arrowView.clearAnimation();
				arrowView.startAnimation(rotateUpAnimation);
				hintView.setText(R.string.view_xlistview_header_hint_ready);
			}
			break;
		case STATE_REFRESHING:
			hintView.setText(R.string.view_xlistview_header_hint_loading);
			break;
		// Unknown values still become the state, with only the arrow and progress bar swap
		// applied.
		default:
		}

		state = newState;
	}

	public final void setVisiableHeight(int height) {
		// Clamps negative heights, which come from dragging back up, to 0.
		if (height < 0) {
			height = 0;
		}
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) container
				.getLayoutParams();
		lp.height = height;
		container.setLayoutParams(lp);
	}

	public final int getVisiableHeight() {
		// Returns the height from the last layout pass, not the value most recently set.
		return container.getHeight();
	}

	/**
	 * Also hides the timestamp row; the current state is unchanged.
	 */
	public final void setText(String text) {
		hintView.setText(text);
		timeLayout.setVisibility(View.GONE);
	}

	/**
	 * 
	 * 普通状态
	 */
	public static final int STATE_NORMAL = 0;
	/**
	 * 
	 * 释放刷新状态
	 */
	public static final int STATE_READY = 1;
	/**
	 * 
	 * 刷新中
	 */
	public static final int STATE_REFRESHING = 2;
}
