/*
 * Retry button for the demand-type error view; each tap reloads through
 * NewDemandFragment.reloadData on the callback's fragment.
 */
package com.meldevex.woban.fragment;

import android.view.View;

final class NewDemandRetryListener implements View.OnClickListener {
    final NewDemandLoadCallback callback;
	NewDemandRetryListener(NewDemandLoadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		NewDemandFragment.reloadData(callback.fragment);
	}
}
