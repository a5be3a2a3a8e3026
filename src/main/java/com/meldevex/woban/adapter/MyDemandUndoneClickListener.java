/*
 * Routes taps on a row's cancel button to the adapter's fragment, passing the row position the
 * adapter stored as the button's tag. Taps on other view ids, or with a missing or non-Integer
 * tag, are ignored.
 */
package com.meldevex.woban.adapter;

import android.view.View;

import com.meldevex.woban.R;

final class MyDemandUndoneClickListener implements View.OnClickListener {

	final MyDemandUndoneAdapter adapter;

	MyDemandUndoneClickListener(MyDemandUndoneAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		int viewId = view.getId();
		if (viewId == R.id.btnCancel) {
			Object obj = view.getTag();
			if (obj != null && obj instanceof Integer) {
				int position = ((Integer) obj).intValue();
				adapter.fragment.cancelDemand(position);
			}
		}
	}
}
