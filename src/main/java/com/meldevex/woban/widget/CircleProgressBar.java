package com.meldevex.woban.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring progress: a full ring in the hint colour with the progress arc in the colour over it. The
 * arc starts at the top, or at the right when shifted.
 */
public class CircleProgressBar extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private int maxProgress = 100;
	private int progress;
	private int color = 0xff1aa0e6;
	private int hintColor = 0xffdddddd;
	private int width = 4;
	private boolean shifted;

	public CircleProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float inset = width / 2f;
		oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
		paint.setStrokeWidth(width);
		paint.setColor(hintColor);
		canvas.drawArc(oval, 0, 360, false, paint);
		paint.setColor(color);
		canvas.drawArc(oval, shifted ? 0 : -90, 360f * progress / maxProgress, false, paint);
	}

	public void setMaxProgress(int maxProgress) {
		this.maxProgress = maxProgress;
		invalidate();
	}

	public int getMaxProgress() {
		return maxProgress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	public void setColor(int color) {
		this.color = color;
		invalidate();
	}

	public void setHintColor(int hintColor) {
		this.hintColor = hintColor;
		invalidate();
	}

	/**
	 * Width of the ring in pixels.
	 */
	public void setWidth(int width) {
		this.width = width;
		invalidate();
	}

	public void setShifted(boolean shifted) {
		this.shifted = shifted;
		invalidate();
	}
}
