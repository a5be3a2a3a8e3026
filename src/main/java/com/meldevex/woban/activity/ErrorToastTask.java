/*
 * Shows a playback error message as a short toast, running on the UI thread.
 */
package com.meldevex.woban.activity;

import android.widget.Toast;

import com.meldevex.woban.util.ToastUtils;

final class ErrorToastTask implements Runnable {
	final AnimationStateCallback outer;
	private final int code;
	private final String message;

	ErrorToastTask(AnimationStateCallback outer, int code, String message) {
		this.outer = outer;
		this.code = code;
		this.message = message;
	}

	@Override
	public final void run() {
		// Only error types 1 through 5 show the message; any other type, such as 0 or 6, is
		// ignored without a toast.
		switch (code) {
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
			ToastUtils.showToast(outer.activity.context, message, Toast.LENGTH_SHORT);
			break;
		default:
			break;
		}
	}
}
