package com.meldevex.woban.fragment;

/**
 * a() passes true and b() passes false to loadListFor for the undone list.
 */
final class MyDemandUndoneRefreshListener
    implements com.handmark.pulltorefresh.library.m
{
    final MyDemandUndoneFragment myDemandUndoneFragment;

    MyDemandUndoneRefreshListener(MyDemandUndoneFragment mydemandundonefragment1)
    {
        myDemandUndoneFragment = mydemandundonefragment1;
    }

    @Override
    public final void a()
    {
        MyDemandUndoneFragment.loadListFor(myDemandUndoneFragment, true);
    }

    @Override
    public final void b()
    {
        MyDemandUndoneFragment.loadListFor(myDemandUndoneFragment, false);
    }
}
