/*
 * Refresh button handler that reloads MyAttentionActivity's data by calling loadData directly,
 * without the pull gesture.
 */
package com.meldevex.woban.activity;

import android.view.View;

/**
 * 刷新
 */
final class RefreshClickListener implements View.OnClickListener {
	final MyAttentionActivity activity;
	RefreshClickListener(MyAttentionActivity activity1) {
		this.activity = activity1;
	}

    @Override
    public final void onClick(View v) {
        activity.loadData();
    }
}
