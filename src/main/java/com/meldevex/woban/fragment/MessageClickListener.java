/*
 * Opens the full message text on its own screen when a content view is tapped, using the Message2
 * stored in the view's tag and the line count kept in its flag.
 */
package com.meldevex.woban.fragment;

import android.content.Intent;
import android.view.View;

import com.meldevex.woban.R;
import com.meldevex.woban.activity.ShowAllTextActitivty;
import com.meldevex.woban.model.Message2;

final class MessageClickListener implements View.OnClickListener {
	
	final MessageAdapter adapter;

	MessageClickListener(MessageAdapter messageAdapter) {
		adapter = messageAdapter;
	}

	@Override
	public final void onClick(View view) {
		Object object = view.getTag();
		if ((object != null) && ((object instanceof Message2))) {
			Message2 message = (Message2) object;
			int lineCount = message.flag;
			// A count of 1 or 2 does nothing; above 2, or 0, opens the screen.
			if ((lineCount > 2) || (lineCount == 0)) {
				Intent intent = new Intent(this.adapter.context,
						ShowAllTextActitivty.class);
				intent.putExtra("titleContent", this.adapter.fragment
						.getString(R.string.com_message_content));
				intent.putExtra("textContent", message.messageContent);
				this.adapter.fragment.startActivity(intent);
			}
		}
	}
}
