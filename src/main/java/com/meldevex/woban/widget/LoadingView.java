package com.meldevex.woban.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldevex.woban.R;

/**
 * Overlay over a screen's content: a progress while loading, or an image and a text for an error
 * or an empty result. With a listener, a tap on the overlay retries. It takes the touches while
 * shown, so the content below cannot be used.
 */
public class LoadingView extends FrameLayout {
	private View progressBar;
	private ImageView imageView;
	private TextView textView;

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_loading, this, true);
		progressBar = findViewById(R.id.pbLoading);
		imageView = (ImageView) findViewById(R.id.ivLoadingImage);
		textView = (TextView) findViewById(R.id.tvLoadingText);
		setClickable(true);
	}

	/**
	 * Shows the progress over the content, which stays visible through the overlay.
	 */
	public final void showLoading() {
		show(true, 0, null, null);
		setBackgroundColor(Color.TRANSPARENT);
	}

	/**
	 * Shows the progress on the given colour resource, which hides the content.
	 */
	public final void showLoadingWithBackground(int colorRes) {
		show(true, 0, null, null);
		setBackgroundResource(colorRes);
	}

	/**
	 * Shows the image and the text; a tap runs retryListener when there is one.
	 */
	public final void showError(int imageRes, String text, View.OnClickListener retryListener) {
		show(false, imageRes, text, retryListener);
	}

	public final void showMessage(String text) {
		show(false, 0, text, null);
	}

	public final void hide() {
		setVisibility(View.GONE);
	}

	private void show(boolean loading, int imageRes, String text, View.OnClickListener listener) {
		progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
		imageView.setVisibility(imageRes != 0 ? View.VISIBLE : View.GONE);
		if (imageRes != 0) {
			imageView.setImageResource(imageRes);
		}
		textView.setVisibility(text != null ? View.VISIBLE : View.GONE);
		textView.setText(text);
		setBackgroundColor(Color.WHITE);
		setOnClickListener(listener);
		setClickable(true);
		setVisibility(View.VISIBLE);
	}
}
