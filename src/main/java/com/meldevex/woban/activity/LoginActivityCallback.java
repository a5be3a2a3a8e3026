/*
 * When the Callback reports done, stops LoginActivity's background tasks through
 * LoadingDialogUtils, using the activity's context.
 */
package com.meldevex.woban.activity;

import com.meldevex.woban.input.Callback;
import com.meldevex.woban.util.LoadingDialogUtils;

final class LoginActivityCallback implements Callback {
	LoginActivityCallback(LoginActivity activity) {
		this.activity = activity;
	}

	final LoginActivity activity;

	public final void onDone() {
		LoadingDialogUtils.stopBackgroundTasks(activity.context);
	}
}
