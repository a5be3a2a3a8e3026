package com.meldevex.woban.adapter;

import android.view.View;

/**
 * Cancel button of a followed user's row: the button's tag is the row position.
 */
final class CancelAttentionClickListener implements View.OnClickListener {
    final MyAttentionAdapter adapter;

    CancelAttentionClickListener(MyAttentionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        adapter.activity.cancelAttention((Integer) view.getTag());
    }
}
