package com.meldevex.woban.fragment;

/**
 * a() passes true and b() passes false to loadListFor for the done list.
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
        MyDemandsDoneFragment.loadListFor(myDemandsDoneFragment, true);
    }

    @Override
    public final void b()
    {
        MyDemandsDoneFragment.loadListFor(myDemandsDoneFragment, false);
    }
}
