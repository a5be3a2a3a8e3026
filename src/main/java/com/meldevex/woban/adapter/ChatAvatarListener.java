/*
 * Opens PersonalInfoActivity from a chat avatar click, passing under the "user_id" extra the id of
 * the profile to show.
 */
package com.meldevex.woban.adapter;

import android.content.Intent;
import android.view.View;

import com.meldevex.woban.activity.PersonalInfoActivity;
import com.meldevex.woban.model.ChatBean;
import com.meldevex.woban.util.LoginPreferences;

/**
 * sendOrReceiver "0" opens the other party's profile. Otherwise it opens the logged-in user's, with the
 * id read from LoginPreferences at click time.
 */
final class ChatAvatarListener implements View.OnClickListener {
	/**
	 * Its context is used both to build the intent and to start the activity.
	 */
	final ChatAdapter adapter;
	private final ChatBean message;
	  ChatAvatarListener(ChatAdapter paramMessageAdapter, ChatBean paramMessage)
	  {
	    this.adapter = paramMessageAdapter;
	    this.message = paramMessage;
	  }

	@Override
	public void onClick(View paramView) {
		 Intent i = new Intent(adapter.context,
				    PersonalInfoActivity.class);
		 // Any sender value other than "0" is treated as the logged-in user's own message.
		 if (this.message.getSendOrReceiver().equals("0")) {
			  i.putExtra("user_id", this.message.getUserId());
		} else {
			LoginPreferences loginPreferences = LoginPreferences
					.getInstance(adapter.context);
			String userId = loginPreferences.loadUserProfile().userId;
			i.putExtra("user_id", userId);
		}
		  adapter.context.startActivity(i);
	}
}
