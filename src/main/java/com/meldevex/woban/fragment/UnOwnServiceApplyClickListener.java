package com.meldevex.woban.fragment;

import android.view.View;

import com.meldevex.woban.model.Service2;

/**
 * Captures the item and row position at bind time and hands name, id and position to commitService.
 */
final class UnOwnServiceApplyClickListener implements View.OnClickListener {

    final UnOwnServiceAdapter adapter;
    private final Service2 item;
    private final int position;

    UnOwnServiceApplyClickListener(UnOwnServiceAdapter adapter, Service2 item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        UnOwnServiceFragment.commitService(adapter.owner, item.name, item.id,
        		position);
    }
}
