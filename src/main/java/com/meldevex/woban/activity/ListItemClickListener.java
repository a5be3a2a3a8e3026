/*
 * Handles a tap in the list inside addressDialog: it dismisses the dialog, then sends the
 * mMessages entry at the tapped position as a text message through sendTextMessage.
 */
package com.meldevex.woban.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

final class ListItemClickListener implements AdapterView.OnItemClickListener {
    final MessageChatActivity activity;
    private final List mMessages;

    ListItemClickListener(MessageChatActivity activity, List mMessages) {
        this.activity = activity;
        this.mMessages = mMessages;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        this.activity.addressDialog.dismiss();
        // The position indexes mMessages directly, so the list must hold Strings in displayed
        // order.
        MessageChatActivity.sendTextMessage(activity, (String)this.mMessages.get(position));
    }
}
