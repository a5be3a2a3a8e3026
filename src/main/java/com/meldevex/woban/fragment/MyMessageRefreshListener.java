/*
 * Pull-to-refresh listener for MyMessageFragment. Both gestures call one loadList method and
 * differ only in the boolean they pass. Changing how loadList reads that flag changes both
 * gestures at once.
 */
package com.meldevex.woban.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * onPullDownToRefresh calls loadList(true), and onPullUpToRefresh calls loadList(false).
 */
final class MyMessageRefreshListener
    implements PullToRefreshBase.OnRefreshListener2
{
    final MyMessageFragment myMessageFragment;

    MyMessageRefreshListener(MyMessageFragment mymessagefragment1)
    {
        myMessageFragment = mymessagefragment1;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase refreshView)
    {
        myMessageFragment.loadList(true);
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase refreshView)
    {
        myMessageFragment.loadList(false);
    }
}
