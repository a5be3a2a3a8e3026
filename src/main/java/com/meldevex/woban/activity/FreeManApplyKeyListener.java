/*
 * Clears FreeManApply.ready on the delete key, so FreeManApplyTextWatcher adds no separator for
 * that edit. Returns false so the key is still handled normally.
 */
package com.meldevex.woban.activity;

import android.view.KeyEvent;
import android.view.View;

final class FreeManApplyKeyListener implements View.OnKeyListener {
	FreeManApplyKeyListener(FreeManApply activity) {
		this.activity = activity;
	}

	final FreeManApply activity;

	public final boolean onKey(android.view.View view, int i, KeyEvent keyevent) {
		// 67 is the delete key
		if (i == 67)
			activity.ready = false;
		return false;
	}
}
