/*
 * Runnable that calls onRefreshComplete on the activity's pull-to-refresh list, ending its
 * refreshing state.
 */
package com.meldevex.woban.activity;

final class CommentListRefreshRunnable implements Runnable
{
    
    final CommentListActivity activity;
    
    public final void run()
    {
        activity.listView.onRefreshComplete();
    }
    
    CommentListRefreshRunnable(CommentListActivity commentlistactivity)
    {
        activity = commentlistactivity;
    }
}
