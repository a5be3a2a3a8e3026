package com.meldevex.woban.fragment;

/**
 * a() passes true and b() passes false to loadList for the undone list.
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
        myDemandUndoneFragment.loadList(true);
    }

    @Override
    public final void b()
    {
        myDemandUndoneFragment.loadList(false);
    }
}
