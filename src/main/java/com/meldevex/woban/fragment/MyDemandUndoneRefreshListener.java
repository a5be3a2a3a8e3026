/*
 * Pull-to-refresh listener for the undone demand list. Both gestures call the same loadList and
 * differ only in the boolean passed. Whatever loadList does with that flag therefore decides how
 * pull-down and pull-up differ.
 */
package com.meldevex.woban.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * onPullDownToRefresh passes true and onPullUpToRefresh passes false to loadList for the undone
 * list.
 */
final class MyDemandUndoneRefreshListener
    implements PullToRefreshBase.OnRefreshListener2
{
    final MyDemandUndoneFragment myDemandUndoneFragment;

    MyDemandUndoneRefreshListener(MyDemandUndoneFragment mydemandundonefragment1)
    {
        myDemandUndoneFragment = mydemandundonefragment1;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase refreshView)
    {
        myDemandUndoneFragment.loadList(true);
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase refreshView)
    {
        myDemandUndoneFragment.loadList(false);
    }
}
