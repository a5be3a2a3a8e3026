/*
 * A vertical, centred stack of a square image above a text that wraps its content. Callers put a
 * picture in through the exposed ImageView and set the label with setText.
 */
package com.meldevex.woban.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldevex.woban.util.DensityUtils;

/**
 * Button of an image over a text.
 */
public class ImageTextButton extends LinearLayout {
	private ImageView imageView;
	private TextView textView;

	public ImageTextButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		// 48 dp in pixels for this screen's density, so the image keeps the same physical size on
		// every screen.
		int size = DensityUtils.dip2px(context, 48);
		imageView = new ImageView(context);
		addView(imageView, new LayoutParams(size, size));
		textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public final ImageView getImageView() {
		return imageView;
	}

	public final void setText(String text) {
		textView.setText(text);
	}
}
