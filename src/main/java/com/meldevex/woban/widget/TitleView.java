package com.meldevex.woban.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldevex.woban.R;

/**
 * Title bar: a title or two tabs in the middle, an icon button on the left, and a text or an icon
 * button on the right. A button shows once it is set; an empty right text hides it.
 */
public class TitleView extends RelativeLayout {
	private ImageView leftButton;
	private TextView titleText;
	private LinearLayout tabsLayout;
	private TextView[] tabs;
	private TextView rightText;
	private ImageView rightButton;

	public TitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_title, this, true);
		leftButton = (ImageView) findViewById(R.id.ivTitleLeft);
		titleText = (TextView) findViewById(R.id.tvTitle);
		tabsLayout = (LinearLayout) findViewById(R.id.llTitleTabs);
		tabs = new TextView[] { (TextView) findViewById(R.id.tvTitleTab1),
				(TextView) findViewById(R.id.tvTitleTab2) };
		rightText = (TextView) findViewById(R.id.tvTitleRight);
		rightButton = (ImageView) findViewById(R.id.ivTitleRight);
	}

	public final void setTitle(String title) {
		titleText.setText(title);
	}

	public final void setLeftButton(int imageRes, View.OnClickListener listener) {
		leftButton.setImageResource(imageRes);
		leftButton.setOnClickListener(listener);
		leftButton.setVisibility(View.VISIBLE);
	}

	public final void setRightButton(String text, View.OnClickListener listener) {
		rightButton.setVisibility(View.GONE);
		rightText.setText(text);
		rightText.setOnClickListener(listener);
		rightText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
	}

	public final void setRightButton(int imageRes, View.OnClickListener listener) {
		rightText.setVisibility(View.GONE);
		rightButton.setImageResource(imageRes);
		rightButton.setOnClickListener(listener);
		rightButton.setVisibility(View.VISIBLE);
	}

	/**
	 * A disabled right text is dimmed and ignores taps.
	 */
	public final void setRightAEnable(boolean enable) {
		rightText.setEnabled(enable);
		rightText.setAlpha(enable ? 1f : 0.4f);
	}

	public final void setRightATextSize(float size) {
		rightText.setTextSize(size);
	}

	/**
	 * Replaces the title by two tabs; setTabSelected marks one of them.
	 */
	public final void setTabs(String first, String second, View.OnClickListener firstListener,
			View.OnClickListener secondListener) {
		titleText.setVisibility(View.GONE);
		tabsLayout.setVisibility(View.VISIBLE);
		tabs[0].setText(first);
		tabs[0].setOnClickListener(firstListener);
		tabs[1].setText(second);
		tabs[1].setOnClickListener(secondListener);
	}

	public final void setTabSelected(int index) {
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setSelected(i == index);
			tabs[i].setTextColor(i == index ? 0xff1aa0e6 : 0xff999999);
		}
	}
}
