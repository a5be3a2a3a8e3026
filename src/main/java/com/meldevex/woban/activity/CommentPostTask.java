/*
 * Posts a reply comment to the server's replyTheme endpoint and hands the response to
 * CommentResultRunnable on the UI thread. execute builds the common parameters and adds the
 * logged-in user's key and id, the comment text, the send id and the activity's statusId. The raw
 * response is stored in the activity's stringArg, which CommentResultRunnable then reads, so that
 * assignment must come before the runnable is posted.
 */
package com.meldevex.woban.activity;

import android.content.Context;

import com.meldevex.woban.network.TaskCallback;
import com.meldevex.woban.util.ApiPreferences;
import com.meldevex.woban.util.HttpClient;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.ResourceUtils;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

final class CommentPostTask implements TaskCallback {
    final NewCommentActivity activity;
    private final String content;
    private final String sendId;

    CommentPostTask(NewCommentActivity newcommentactivity, String s, String s1) {
        activity = newcommentactivity;
        content = s;
        sendId = s1;
    }

    @Override
    public final void execute() {
        Context context = activity.context;
        LoginPreferences.getInstance(activity.context);
        // Each profile read is preceded by getInstance with the activity's context.
        String key = LoginPreferences.loadUserProfile().userKey;
        LoginPreferences.getInstance(activity.context);
        String userId = LoginPreferences.loadUserProfile().userId;
        String stateId = activity.statusId;
        ArrayList params = ResourceUtils.getCommonParams(context);
        params.add(new BasicNameValuePair("user_key", key));
        params.add(new BasicNameValuePair("user_id", userId));
        params.add(new BasicNameValuePair("content", content));
        params.add(new BasicNameValuePair("send_id", sendId));
        params.add(new BasicNameValuePair("state_id", stateId));
        if (!"".equals("")) {
            params.add(new BasicNameValuePair("com_content_id", ""));
        }
        ApiPreferences.getInstance(context);
        activity.stringArg = HttpClient.requestByPost(context, ApiPreferences.loadApiEndpoints().replyTheme, params, 0);
        // A null response leaves stringArg null, and the runnable then only re-enables the screen.
        activity.activityInstance.runOnUiThread(new CommentResultRunnable(this));
    }
}
