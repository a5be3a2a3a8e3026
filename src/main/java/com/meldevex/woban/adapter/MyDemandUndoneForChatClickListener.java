/*
 * Forwards a cancel-button tap to the adapter's activity with the row position read from the
 * button's Integer tag. Any other view id, or a missing or non-Integer tag, does nothing.
 */
package com.meldevex.woban.adapter;

import android.view.View;

import com.meldevex.woban.R;

final class MyDemandUndoneForChatClickListener implements View.OnClickListener {

	final MyDemandUndoneForChatAdapter adapter;

	MyDemandUndoneForChatClickListener(MyDemandUndoneForChatAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		int viewId = view.getId();
		if (viewId == R.id.btnCancel) {
			Object obj = view.getTag();
			if (obj != null && obj instanceof Integer) {
				int position = ((Integer) obj).intValue();
				adapter.activity.cancelDemand(position);
			}
		}
	}
}
