/*
 * Cancels MainActivity's notice dialog when the bound view is clicked.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class MainDialogCancelListener implements View.OnClickListener {
	MainDialogCancelListener(MainActivity activity) {
		this.activity = activity;
	}

	final MainActivity activity;

	public final void onClick(View view) {
		activity.noticeDialog.cancel();
	}
}
