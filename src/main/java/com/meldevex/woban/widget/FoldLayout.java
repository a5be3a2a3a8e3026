package com.meldevex.woban.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Row that opens a gap of foldHeight above itself, for a sub menu, by animating its top margin
 * (FoldAnimationTask), and closes it again. folded is true while the gap is open.
 */
public class FoldLayout extends RelativeLayout {
	private static final int STEP = 20;

	RelativeLayout.LayoutParams layoutParams;
	int foldHeight;
	boolean folded;

	public FoldLayout(Context context) {
		super(context);
	}

	public FoldLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		if (params instanceof RelativeLayout.LayoutParams) {
			layoutParams = (RelativeLayout.LayoutParams) params;
		}
		super.setLayoutParams(params);
	}

	public final void setFoldHeight(int height) {
		foldHeight = height;
	}

	public final void setTopMargin(int topMargin) {
		layoutParams.topMargin = topMargin;
		setLayoutParams(layoutParams);
	}

	public final void reset() {
		folded = false;
		setTopMargin(0);
	}

	/**
	 * Opens the gap when it is closed and closes it when open. Returns true when it opens.
	 */
	public final boolean toggle() {
		boolean open = !folded;
		new FoldAnimationTask(this).execute(new Integer[] { open ? STEP : -STEP });
		return open;
	}

	static void sleep() {
		try {
			Thread.sleep(10);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
