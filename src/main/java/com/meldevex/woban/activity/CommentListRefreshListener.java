/*
 * Click handler that reloads comments through CommentListActivity.loadComments, the same call made
 * by a pull-down on the list.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class CommentListRefreshListener implements android.view.View.OnClickListener
{
    
    final CommentListActivity activity;
    
    public final void onClick(View v)
    {
        activity.loadComments();
    }
    
    CommentListRefreshListener(CommentListActivity commentlistactivity)
    {
        activity = commentlistactivity;
    }
}
