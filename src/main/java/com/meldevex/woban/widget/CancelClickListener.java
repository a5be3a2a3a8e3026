/*
 * Click handler for the exit dialog's cancel button; a click dismisses the dialog it holds.
 */
package com.meldevex.woban.widget;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	final ExitDialog dialog;

	CancelClickListener(ExitDialog dialog2) {
		dialog = dialog2;
	}

	@Override
	public final void onClick(View paramView) {
		dialog.dismiss();
	}
}
