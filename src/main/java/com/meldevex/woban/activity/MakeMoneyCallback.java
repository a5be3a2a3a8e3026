/*
 * When the Callback reports done, stops MakeMoneyActivity's background tasks through
 * LoadingDialogUtils, using the activity's context.
 */
package com.meldevex.woban.activity;

import com.meldevex.woban.input.Callback;
import com.meldevex.woban.util.LoadingDialogUtils;

final class MakeMoneyCallback implements Callback {
	MakeMoneyCallback(MakeMoneyActivity activity) {
		this.activity = activity;
	}

	final MakeMoneyActivity activity;

	public final void onDone() {
		LoadingDialogUtils.stopBackgroundTasks(activity.context);
	}
}
