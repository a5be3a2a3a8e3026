package com.meldevex.woban.activity;

import com.handmark.pulltorefresh.library.m;

final class CommentListPullListener implements m
{
    
    final CommentListActivity activity;
    
    /**
     * a() reloads comments; b() is left empty, so that callback does nothing.
     */
    public final void a()
    {
        activity.loadComments();
    }
    
    public final void b()
    {
    }
    
    CommentListPullListener(CommentListActivity commentlistactivity)
    {
        activity = commentlistactivity;
    }
}
