/*
 * Click handler that closes CommentListActivity by calling finish on the activity given to its
 * constructor.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class CommentListCloseListener implements android.view.View.OnClickListener
{
    
    final CommentListActivity activity;
    
    public final void onClick(View v)
    {
        activity.finish();
    }
    
    CommentListCloseListener(CommentListActivity commentlistactivity)
    {
        activity = commentlistactivity;
    }
}
