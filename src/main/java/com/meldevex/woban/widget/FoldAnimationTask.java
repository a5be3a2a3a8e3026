/*
 * Animates a FoldLayout's top margin on a background thread. Each step adds the given delta,
 * publishes the value for the UI thread to apply and then sleeps. It stops when the value passes
 * zero or the fold height. When it finishes, the clamped end value is applied and the folded flag
 * is flipped.
 */
package com.meldevex.woban.widget;

import android.os.AsyncTask;

final class FoldAnimationTask extends AsyncTask {
	final FoldLayout layout;

	FoldAnimationTask(FoldLayout foldLayout) {
		layout = foldLayout;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		Integer[] delta = (Integer[]) params;
		int value = layout.layoutParams.topMargin;
		// Example: margin 0, delta 20 and fold height 50 publish 20 and then 40; the next value,
		// 60, is clamped to 50 and is not published.
		while (true) {
			value += (int) delta[0];
			if (value > layout.foldHeight) {
				value = layout.foldHeight;
				break;
			}
			if (value < 0) {
				value = 0;
				break;
			}
			publishProgress(new Integer[] { value });
			FoldLayout.sleep();
		}
		return value;
	}

	@Override
	protected final void onPostExecute(Object result) {
		Integer value = (Integer) result;
		layout.layoutParams.topMargin = value.intValue();
		layout.setLayoutParams(layout.layoutParams);
		layout.folded = !layout.folded;
	}

	@Override
	protected final void onProgressUpdate(Object... values) {
		Integer[] valueInt = (Integer[]) values;
		layout.layoutParams.topMargin = valueInt[0].intValue();
		layout.setLayoutParams(layout.layoutParams);
	}
}
