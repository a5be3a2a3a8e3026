package com.meldevex.woban.fragment;

/**
 * a() passes true and b() passes false to loadList for the done list.
 */
final class MyDemandsDoneRefreshListener
    implements com.handmark.pulltorefresh.library.m
{
    final MyDemandsDoneFragment myDemandsDoneFragment;

    MyDemandsDoneRefreshListener(MyDemandsDoneFragment mydemandsdonefragment1)
    {
        myDemandsDoneFragment = mydemandsdonefragment1;
    }

    @Override
    public final void a()
    {
        myDemandsDoneFragment.loadList(true);
    }

    @Override
    public final void b()
    {
        myDemandsDoneFragment.loadList(false);
    }
}
