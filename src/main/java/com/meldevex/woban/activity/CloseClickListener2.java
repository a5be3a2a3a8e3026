/*
 * Close button for MessageChatActivity: sets RESULT_OK before finish, so the activity that started
 * it receives OK in onActivityResult.
 */
package com.meldevex.woban.activity;

import android.app.Activity;
import android.view.View;

final class CloseClickListener2 implements View.OnClickListener {
	final MessageChatActivity activity;
	CloseClickListener2(MessageChatActivity act) {
		this.activity = act;
	}
    @Override
    public final void onClick(View v) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
