/*
 * Opens the user center screen when a view in the message fragment is clicked. The intent records
 * which host activity the fragment sits in, so the target screen can tell where it was opened
 * from.
 */
package com.meldevex.woban.fragment;

import android.content.Intent;
import android.view.View;

import com.meldevex.woban.activity.UserCenterActivity;

final class MessageUserCenterClickListener implements View.OnClickListener {

	final MessageFragment owner;
	MessageUserCenterClickListener(MessageFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public final void onClick(View view) {
		//跳转到个人中心
        owner.intent = new Intent(owner.context, UserCenterActivity.class);
 
        // mainActivity takes priority when both hosts are set. When neither is set, the intent
        // carries no extras.
        if (owner.mainActivity != null) {
			owner.intent.putExtra("identity", "MainActivity");
		} else if (owner.makeMoneyActivity != null) {
			owner.intent.putExtra("identity", "MakeMoneyActivity");
			owner.intent.putExtra("page", 3);
		}
        owner.startActivity(owner.intent);
	}
}
