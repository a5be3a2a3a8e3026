/*
 * Pull-to-refresh listener for the done demand list. Both gestures reach the same loadList, and
 * the boolean is their only difference. How pull-down and pull-up behave therefore rests on how
 * loadList uses that flag.
 */
package com.meldevex.woban.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * onPullDownToRefresh passes true and onPullUpToRefresh passes false to loadList for the done list.
 */
final class MyDemandsDoneRefreshListener
    implements PullToRefreshBase.OnRefreshListener2
{
    final MyDemandsDoneFragment myDemandsDoneFragment;

    MyDemandsDoneRefreshListener(MyDemandsDoneFragment mydemandsdonefragment1)
    {
        myDemandsDoneFragment = mydemandsdonefragment1;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase refreshView)
    {
        myDemandsDoneFragment.loadList(true);
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase refreshView)
    {
        myDemandsDoneFragment.loadList(false);
    }
}
