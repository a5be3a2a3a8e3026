/*
 * Opens NewCommentActivity for the shown status, passing the activity's statusId as the
 * "status_id" extra. The new intent is stored in the activity's intent field, replacing its
 * previous value.
 */
package com.meldevex.woban.activity;

import android.content.Intent;
import android.view.View;

final class CommentListNewCommentListener implements android.view.View.OnClickListener
{
    
    final CommentListActivity activity;
    
    public final void onClick(View v)
    {
        activity.intent = new Intent(activity.context,
                NewCommentActivity.class);
        activity.intent.putExtra("status_id", activity.statusId);
        activity.startActivity(activity.intent);
    }
    
    CommentListNewCommentListener(CommentListActivity commentlistactivity)
    {
        activity = commentlistactivity;
    }
}
