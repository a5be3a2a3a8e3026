/*
 * Click handler for the order button shown when the chat has more than one order; the stored
 * current identity decides which screen opens.
 */
package com.meldevex.woban.activity;

import android.content.Intent;
import android.view.View;

import com.meldevex.woban.util.LoginPreferences;

/**
 * 查看未完成的订单
 */
final class OrderDetailClickListener implements View.OnClickListener {
	final MessageLoadResultHandler handler;
	OrderDetailClickListener(MessageLoadResultHandler mlr) {
		this.handler = mlr;
	}
    @Override
    public final void onClick(View v) {
        Intent intent = null;
        LoginPreferences.getInstance(handler.loader.activity.context);
        // Identity 1 opens MyServiceUndoneForChatActivity with the chat partner as demander_id;
        // any other identity opens MyDemandUndoneForChatActivity with the partner as service_id.
        if (1 == LoginPreferences.loadCurrentIdentity(
                handler.loader.activity.context)) {
        	intent = new Intent(
                    handler.loader.activity.context, MyServiceUndoneForChatActivity.class);
        	intent.putExtra("demander_id", handler.loader.activity.otherUserId);
        } else {
        	intent = new Intent(
                    handler.loader.activity.context, MyDemandUndoneForChatActivity.class);
            intent.putExtra("service_id", handler.loader.activity.otherUserId);
        }
        handler.loader.activity.startActivity(intent);
    }
}
