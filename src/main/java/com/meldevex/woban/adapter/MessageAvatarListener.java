/*
 * Opens PersonalInfoActivity with the conversation's userId under the "user_id" extra when a row's
 * avatar is clicked.
 */
package com.meldevex.woban.adapter;

import android.content.Intent;
import android.view.View;

import com.meldevex.woban.activity.PersonalInfoActivity;
import com.meldevex.woban.model.Chat;

final class MessageAvatarListener implements View.OnClickListener {
	final MessageAdapter adapter;
	private final Chat message;
	  MessageAvatarListener(MessageAdapter paramMessageAdapter, Chat paramMessage)
	  {
	    this.adapter = paramMessageAdapter;
	    this.message = paramMessage;
	  }

	@Override
	public void onClick(View paramView) {
		 Intent i = new Intent(adapter.context,
				    PersonalInfoActivity.class);
		  // The id comes from the Chat captured when the row was bound.
		  i.putExtra("user_id", this.message.userId);
		  adapter.context.startActivity(i);
	}
}
