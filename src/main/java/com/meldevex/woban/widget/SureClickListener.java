/*
 * Confirm-button handler that calls the owning dialog's callback onDone; it does not dismiss the
 * dialog itself.
 */
package com.meldevex.woban.widget;

import android.view.View;

final class SureClickListener implements View.OnClickListener {
	final ExitDialog dialog;

	SureClickListener(ExitDialog dialog2) {
		dialog = dialog2;
	}

	@Override
	public final void onClick(View paramView) {
		dialog.listener.onDone();
	}
}
