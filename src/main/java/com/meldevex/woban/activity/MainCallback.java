/*
 * When the Callback reports done, stops MainActivity's background tasks through
 * LoadingDialogUtils, using its context.
 */
package com.meldevex.woban.activity;

import com.meldevex.woban.input.Callback;
import com.meldevex.woban.util.LoadingDialogUtils;

final class MainCallback implements Callback {
	MainCallback(MainActivity activity) {
		this.activity = activity;
	}

	final MainActivity activity;

	public final void onDone() {
		LoadingDialogUtils.stopBackgroundTasks(activity.context);
	}
}
