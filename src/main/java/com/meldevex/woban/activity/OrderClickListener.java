/*
 * Click handler for the single-order button set by MessageLoadResultHandler; it opens the demand
 * detail through MessageChatActivity.openDemandDetail.
 */
package com.meldevex.woban.activity;

import android.view.View;

/**
 * 查看订单
 */
final class OrderClickListener implements View.OnClickListener {
	final MessageLoadResultHandler handler;
	OrderClickListener(MessageLoadResultHandler mlr) {
		this.handler = mlr;
	}
    @Override
    public final void onClick(View v) {
        MessageChatActivity.openDemandDetail(handler.loader.activity);
    }
}
