/*
 * Fetches the chat history with otherUserId from the server for MessageChatActivity, stores the
 * raw reply in activity.stringArg, then posts MessageLoadResultHandler to the UI thread to apply
 * it.
 */
package com.meldevex.woban.activity;

import com.meldevex.woban.network.TaskCallback;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.ServerApi;

final class MessageLoader implements TaskCallback {
    final MessageChatActivity activity;
    MessageLoader(MessageChatActivity messageActivity) { activity = messageActivity; }
    
    @Override
    public final void execute() {
        int writeType = 0;

        // 获取发送方身份
        int identity = LoginPreferences.getInstance(activity.context).loadCurrentIdentity(activity.context);
        // The identity sent is the opposite of activity.identity: 0 becomes 1 and 1 becomes 0,
        // while any other value, such as -1, keeps the stored current identity.
        if (activity.identity == 0){
            identity = 1;
        }else if( 1 == activity.identity){
            identity = 0;
        }

        // The two requests differ only in the "1" or "0" flag: the first request sends "1" and
        // clears autoRefreshEnabled, so the later ones send "0".
        if (activity.autoRefreshEnabled) {
            MessageChatActivity.disableAutoRefresh(activity);
            activity.stringArg = ServerApi.getMessages(activity.context,LoginPreferences.getInstance(activity.context).loadUserProfile().userKey,LoginPreferences.getInstance(activity.context).loadUserProfile().userId, activity.otherUserId, "1",
                    writeType+"", "999", Integer.toString(identity));
        } else 
        {
            activity.stringArg = ServerApi.getMessages(activity.context,LoginPreferences.getInstance(activity.context).loadUserProfile().userKey,LoginPreferences.getInstance(activity.context).loadUserProfile().userId, activity.otherUserId, "0",
                    writeType+"", "999", Integer.toString(identity));
        }

        // stringArg must be written before this post, because the handler reads it on the UI
        // thread.
        activity.runOnUiThread(new MessageLoadResultHandler(this));
    }
}
