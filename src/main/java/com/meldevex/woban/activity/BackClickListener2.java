/*
 * Click handler that closes MyAttentionActivity by calling finish, without setting any result for
 * the caller.
 */
package com.meldevex.woban.activity;

import android.view.View;

/**
 * 返回
 */
final class BackClickListener2 implements View.OnClickListener {
	final MyAttentionActivity activity;
	BackClickListener2(MyAttentionActivity activity1) {
		this.activity = activity1;
	}

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
    
}
