/*
 * Click listener whose onClick does nothing; it holds the detail activity but never uses it.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {
	final DemandDetailActivity activity;

	EmptyClickListener(DemandDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
	}

}
