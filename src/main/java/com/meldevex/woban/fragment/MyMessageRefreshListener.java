package com.meldevex.woban.fragment;

/**
 * a() calls loadList(true), and b() calls loadList(false).
 */
final class MyMessageRefreshListener
    implements com.handmark.pulltorefresh.library.m
{
    final MyMessageFragment myMessageFragment;

    MyMessageRefreshListener(MyMessageFragment mymessagefragment1)
    {
        myMessageFragment = mymessagefragment1;
    }

    @Override
    public final void a()
    {
        myMessageFragment.loadList(true);
    }

    @Override
    public final void b()
    {
        myMessageFragment.loadList(false);
    }
}
