/*
 * Connects the pull-to-refresh comment list to CommentListActivity.loadComments, so a pull-down
 * gesture takes the same path as the refresh click handled by CommentListRefreshListener.
 */
package com.meldevex.woban.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class CommentListPullListener implements PullToRefreshBase.OnRefreshListener2
{
    
    final CommentListActivity activity;
    
    /**
     * onPullDownToRefresh reloads comments; onPullUpToRefresh is left empty, so that callback does
     * nothing.
     */
    public final void onPullDownToRefresh(PullToRefreshBase refreshView)
    {
        activity.loadComments();
    }
    
    public final void onPullUpToRefresh(PullToRefreshBase refreshView)
    {
    }
    
    CommentListPullListener(CommentListActivity commentlistactivity)
    {
        activity = commentlistactivity;
    }
}
